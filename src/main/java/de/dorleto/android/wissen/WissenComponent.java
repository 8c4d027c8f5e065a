/*
 * Joins AppModule with the network, persistence and preference modules into one @Singleton graph,
 * so scoped bindings such as Tracker, ArStatistic and Bus exist once per component. App builds the
 * graph in onCreate and exposes it through component(). The inject methods fill the fields of
 * objects the platform creates itself, such as App, activities and the playback service. Each plus
 * call opens a child graph that combines the root's bindings with the bindings of its feature
 * module.
 */
package de.dorleto.android.wissen;

import dagger.Component;

import de.dorleto.android.wissen.media.AudioPlaybackService;
import de.dorleto.android.wissen.modules.NetworkModule;
import de.dorleto.android.wissen.modules.PersistenceModule;
import de.dorleto.android.wissen.modules.PreferenceModule;
import de.dorleto.android.wissen.panel.PanelComponent;
import de.dorleto.android.wissen.panel.PanelModule;
import de.dorleto.android.wissen.ui.PrivacyActivity;
import de.dorleto.android.wissen.ui.TestRealm;
import de.dorleto.android.wissen.ui.WebActivity;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterComponent;
import de.dorleto.android.wissen.ui.aokcenter.AokCenterModule;
import de.dorleto.android.wissen.ui.ar.ArComponent;
import de.dorleto.android.wissen.ui.ar.ArModule;
import de.dorleto.android.wissen.ui.bmi.BmiComponent;
import de.dorleto.android.wissen.ui.checklist.CheckListComponent;
import de.dorleto.android.wissen.ui.checklist.CheckListModule;
import de.dorleto.android.wissen.ui.checklist2.CheckList2Component;
import de.dorleto.android.wissen.ui.checklist2.CheckList2Module;
import de.dorleto.android.wissen.ui.course.CourseComponent;
import de.dorleto.android.wissen.ui.course.CourseModule;
import de.dorleto.android.wissen.ui.edition.EditionComponent;
import de.dorleto.android.wissen.ui.edition.EditionModule;
import de.dorleto.android.wissen.ui.main.MainComponent;
import de.dorleto.android.wissen.ui.main.MainModule;
import de.dorleto.android.wissen.ui.pdf.PdfComponent;
import de.dorleto.android.wissen.ui.pdf.PdfModule;
import de.dorleto.android.wissen.ui.pedometer.PedometerComponent;
import de.dorleto.android.wissen.ui.pedometer.PedometerModule;
import de.dorleto.android.wissen.ui.playlist.PlayListComponent;
import de.dorleto.android.wissen.ui.playlist.PlayListModule;
import de.dorleto.android.wissen.ui.recipe.ContentComponent;
import de.dorleto.android.wissen.ui.recipe.ContentModule;
import de.dorleto.android.wissen.ui.season.SeasonComponent;
import de.dorleto.android.wissen.ui.season.SeasonModule;
import de.dorleto.android.wissen.ui.slider.SliderComponent;
import de.dorleto.android.wissen.ui.slider.SliderModule;
import de.dorleto.android.wissen.ui.test.TestComponent;
import de.dorleto.android.wissen.ui.test.TestModule;
import de.dorleto.android.wissen.viewholder.PlayListViewHolder;

import javax.inject.Singleton;

/**
 * Root graph of the app (implemented by DaggerWissenComponent). The feature graphs are opened with
 * the plus(...) methods.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, PersistenceModule.class, PreferenceModule.class})
public interface WissenComponent {

    // App.onCreate calls this before the statistics start. It fills the ArStatistic and the
    // data-protection preference.
    void inject(App app);

    void inject(WebActivity webActivity);

    void inject(PlayListViewHolder playListViewHolder);

    // AudioPlaybackService calls this in its onCreate to obtain the Bus on which it announces that
    // a track has ended.
    void inject(AudioPlaybackService audioPlaybackService);

    void inject(PrivacyActivity privacyActivity);

    void inject(TestRealm testRealm);

    // Each plus call returns a new child graph. The module instance passed in by the caller
    // supplies that feature's bindings, and the child graph may also use every binding of this
    // graph.
    AokCenterComponent plus(AokCenterModule aokCenterModule);

    ArComponent plus(ArModule arModule);

    EditionComponent plus(EditionModule editionModule);

    MainComponent plus(MainModule mainModule);

    PedometerComponent plus(PedometerModule pedometerModule);

    ContentComponent plus(ContentModule contentModule);

    SeasonComponent plus(SeasonModule seasonModule);

    SliderComponent plus(SliderModule sliderModule);

    TestComponent plus(TestModule testModule);

    CourseComponent plus(CourseModule courseModule);

    PanelComponent plus(PanelModule panelModule);

    PlayListComponent plus(PlayListModule playListModule);

    CheckListComponent plus(CheckListModule checkListModule);

    // This is the only plus without an argument, so any module the BMI graph uses must be one the
    // graph can create by itself.
    BmiComponent plus();

    CheckList2Component plus(CheckList2Module checkList2Module);

    PdfComponent plus(PdfModule pdfModule);
}
