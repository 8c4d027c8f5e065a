/*
 * Opens the notice screen from the main screen's packages menu item and checks its text against
 * the build's pom.xml. Every line after the opening paragraph has to name a package and a licence,
 * and every packed dependency's version has to appear in the text.
 */
package de.dorleto.android.wissen.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void listsEveryShippedPackageWithItsLicence() throws Exception {
        // The notice screen is opened through the main menu, as a user reaches it, and then built
        // from the intent the menu started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.packages);
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The text sits in the first child of the app container's first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) notice.findViewById(R.id.app_container)).getChildAt(0);
        String text = ((TextView) content.getChildAt(0)).getText().toString();

        // Splitting at the first blank line skips the opening paragraph; each remaining line is
        // one package.
        String[] lines = text.split("\n\n", 2)[1].split("\n");
        for (String line : lines) {
            // The line itself is the failure message, so a failing assertion names the line.
            assertTrue(line, line.matches(".+ – .*License.*"));
        }
        // every library the build packs into the app (no test or provided scope) is named with its version
        String pom = new String(Files.readAllBytes(Paths.get("pom.xml")), StandardCharsets.UTF_8);
        // Searching only after the end of dependencyManagement leaves out the managed entries,
        // which are not packed as they stand.
        Matcher dependency = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL)
                .matcher(pom.substring(pom.indexOf("</dependencyManagement>")));
        while (dependency.find()) {
            // The version is read up to a "-" or "<", so a version with a suffix is matched by its
            // numeric part.
            Matcher version = Pattern.compile("<version>([^<-]+)").matcher(dependency.group(1));
            if (!dependency.group(1).contains("<scope>") && version.find()) {
                // The support library's version property is replaced by its value, since the text
                // shows the number.
                String v = version.group(1).replace("${support.version}", "23.2.1");
                // The spaces on both sides keep a version from matching inside a longer one.
                assertTrue(dependency.group(1), text.contains(" " + v + " "));
            }
        }
    }
}
