/*
 * Shows an edition's season calendar through an MVP base with loading, content and error states.
 * onCreateComponent builds a SeasonComponent and injects this activity, and createPresenter takes
 * the presenter from that component. onCreate asks the presenter to load the edition held in
 * mEdition. setData then fills the header and help text and installs a pager with one
 * MonthFragment per month. Errors show fixed title and message strings.
 */
package de.dorleto.android.wissen.ui.season;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import de.dorleto.android.wissen.R;
import de.dorleto.android.wissen.WissenComponent;
import de.dorleto.android.wissen.data.db.WissenData;
import de.dorleto.android.wissen.model.SeasonCalendar;
import de.dorleto.android.wissen.model.SeasonMonth;
import de.dorleto.android.wissen.ui.base.BaseMvpLceActivity;
import de.rentevex.libs.ar.utils.ExternalStorageHelper;
import de.rentevex.libs.ar.views.HeaderLayout;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Season calendar of an edition: one page per month with the fruit and vegetables in season.
 */
public class SeasonActivity extends BaseMvpLceActivity<LinearLayout, SeasonView, SeasonPresenter, SeasonCalendar> implements SeasonView {

    @Inject WissenData mWissenData;
    @Inject ExternalStorageHelper mExternalStorageHelper;

    /**
     * Looked up in onCreate after super.onCreate; setData writes into them, so they must be found
     * before data arrives.
     */
    HeaderLayout headerLayout;
    TextView helpView;
    ViewPager pager;

    private SeasonComponent seasonComponent;
    /**
     * From the "edition" extra; it goes to the presenter and to every month page.
     */
    private String mEdition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerLayout = (HeaderLayout) findViewById(R.id.season_header);
        helpView = (TextView) findViewById(R.id.season_help);
        pager = (ViewPager) findViewById(R.id.season_pager);
        setUpBtn();
        // The flag is passed through but loadData does not read it.
        loadData(false);
    }

    @Override
    public void handleExtras(Bundle extras) {
        mEdition = extras.getString("edition");
    }

    @Override
    protected void onCreateComponent(WissenComponent wissenComponent) {
        // Must run before createPresenter, which reads seasonComponent.
        seasonComponent = wissenComponent.plus(new SeasonModule());
        // Keeping the component lets createPresenter take its presenter from the same graph.
        seasonComponent.inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_season;
    }

    @Override
    public SeasonPresenter createPresenter() {
        // Returns whatever the component provides; seasonComponent must already be set, or this
        // throws NullPointerException.
        return seasonComponent.presenter();
    }

    @Override
    protected String getErrorTitle(Throwable e) {
        return getString(R.string.season_title);
    }

    @Override
    protected String getErrorMessage(Throwable e) {
        return getString(R.string.season_error);
    }

    @Override
    public void setData(SeasonCalendar data) {
        headerLayout.setHeaderText(data.name);
        helpView.setText(data.help);
        // A new adapter is built each time data arrives, replacing all pages.
        pager.setAdapter(new MonthPagerAdapter(getSupportFragmentManager(), data, mEdition));
        // opens at the current month
        pager.setCurrentItem(Calendar.getInstance().get(Calendar.MONTH));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadSeason(mEdition);
    }

    @Override
    protected void setUpBtn() {
        super.setUpBtn();
        getActionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * isFromFavorite is put into the intent, but handleExtras here reads only "edition".
     */
    public static Intent newIntent(Context context, String edition, boolean isFromFavorite) {
        Intent intent = new Intent(context, SeasonActivity.class);
        intent.putExtra("edition", edition);
        intent.putExtra("isFromFavorite", isFromFavorite);
        return intent;
    }

    /**
     * One MonthFragment per month, titled with the German month name.
     */
    static class MonthPagerAdapter extends FragmentStatePagerAdapter {
        private final List<SeasonMonth> months;
        private final String edition;
        /**
         * getMonths returns German names with index 0 for January, the same numbering as
         * Calendar.MONTH in setData, so titles line up when seasonMonths starts with January.
         */
        private final String[] monthNames = new DateFormatSymbols(Locale.GERMAN).getMonths();

        MonthPagerAdapter(FragmentManager fm, SeasonCalendar calendar, String edition) {
            super(fm);
            // The list is kept as given; its size sets the page count.
            this.months = calendar.seasonMonths;
            this.edition = edition;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each requested position, carrying the edition so it can
            // find its images.
            return MonthFragment.newInstance(edition, months.get(position));
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position maps straight to the month name array, so page 0 is titled January.
            return monthNames[position];
        }
    }
}
