/*
 * Drives the recruiting screens end to end under Robolectric against the test server from
 * ServerTest, and each test runs signed in. Activities are built from intents and clicked through
 * click, and waits on server replies go through idleUntil. Private fields such as popups and
 * fragments are read by reflection through field. Job lists are read by laying out a RecyclerView
 * and collecting each row's job title, and popup rows are tapped the same way. Some tests edit the
 * server's tables first, or count their rows afterwards, to check what reached the server.
 */
package com.cyvidex.o2o.recruit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.ServerTest;
import com.cyvidex.o2o.activity.AddCompanyActivity;
import com.cyvidex.o2o.activity.CompanyManageActivity;
import com.cyvidex.o2o.activity.MainActivity;
import com.cyvidex.o2o.activity.RecruitActivity;
import com.cyvidex.o2o.activity.RecruitCompanyDetailActivity;
import com.cyvidex.o2o.activity.RecruitDetailActivity;
import com.cyvidex.o2o.activity.RecruitReleaseActivity;
import com.cyvidex.o2o.activity.RecruitSearchActivity;
import com.cyvidex.o2o.activity.ReleaseResumeActivity;
import com.cyvidex.o2o.activity.TalentDetailActivity;
import com.cyvidex.o2o.activity.WorkAddressActivity;
import com.cyvidex.o2o.adapter.CitySortAdapter;
import com.cyvidex.o2o.bean.CityBean;
import com.cyvidex.o2o.fragment.RecruitFragment;
import com.cyvidex.o2o.fragment.TalentFragment;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecruitTest extends ServerTest {

    @Before
    public void login() {
        signIn("zhangsan", "123456");
    }

    /**
     * Reads a declared field by name, private ones included, from the object's own class. A field
     * declared only in a superclass is not found by getDeclaredField, and the reflection error
     * becomes an AssertionError, so the test fails right there.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** ButterKnife drops a click until its re-enable post has run; a test's looper reset can lose that post. */
    private static void click(Activity a, int id) {
        // Reflection accepts a null receiver only for a static field, so this one flag re-enables
        // every ButterKnife listener before the click is made.
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        a.findViewById(id).performClick();
    }

    private static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * Builds RecruitActivity through its full lifecycle, then waits until the region popup exists
     * and the first job rows are shown. Tests that read popDistinct straight after this call rely
     * on that wait.
     */
    private RecruitActivity openRecruit() {
        RecruitActivity a = Robolectric.buildActivity(RecruitActivity.class, intent(RecruitActivity.class)).setup().get();
        idleUntil(() -> field(a, "popDistinct") != null && rows(a).size() > 0);
        return a;
    }

    private static List<String> rows(RecruitActivity a) {
        RecyclerView rv = (RecyclerView) ((RecruitFragment) field(a, "recruitFragment")).getView().findViewById(R.id.rv);
        return titles(rv);
    }

    private static List<String> titles(RecyclerView rv) {
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 720 by 8000 pixels first. The tall height gives every loaded row a child; without it,
        // rows past the viewport would be missing from the titles.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_job_name);
            // Children without a tv_job_name view are skipped, so only job rows are counted.
            if (t != null) {
                l.add(t.getText().toString());
            }
        }
        return l;
    }

    /** Taps row i of a RecyclerView inside a popup's content. */
    private static void tapRow(PopupWindow pop, int rvId, int i) {
        RecyclerView rv = (RecyclerView) pop.getContentView().findViewById(rvId);
        // Same layout pass as in titles, at 360 pixels wide. Without it,
        // findViewHolderForAdapterPosition returns null for row i and the tap throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 360, 8000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** Newest first, paged by offset; a region narrows the list. */
    @Test
    public void filterByRegionAndPage() {
        RecruitActivity a = openRecruit();
        assertEquals(5, rows(a).size());
        assertEquals("Android开发工程师", rows(a).get(0));
        ((RecruitFragment) field(a, "recruitFragment")).loadData(false);
        // loadData(false) fetches the next page and appends it. 5 rows plus 2 gives 7, which shows
        // page two was added to page one, not swapped in for it.
        idleUntil(() -> rows(a).size() == 7);
        click(a, R.id.ll_distinct);
        PopupWindow pop = field(a, "popDistinct");
        assertTrue(pop.isShowing());
        // Province row 1, then city row 0 under it, sets the region filter. The list narrows to
        // one post, and the bar shows the district name.
        tapRow(pop, R.id.rv_province, 1);
        tapRow(pop, R.id.rv_city, 0);
        idleUntil(() -> rows(a).size() == 1);
        assertEquals("餐厅服务员", rows(a).get(0));
        assertEquals("东城", ((TextView) a.findViewById(R.id.tv_distinct)).getText().toString());
        click(a, R.id.ll_distinct);
        // A second region replaces the filter instead of adding to it. Only the post under
        // province 0, city row 6, remains.
        tapRow(pop, R.id.rv_province, 0);
        tapRow(pop, R.id.rv_city, 6);
        idleUntil(() -> rows(a).contains("门店收银员"));
        assertEquals(1, rows(a).size());
        // Changing the sort keeps the chosen region, so the list stays at one row.
        click(a, R.id.ll_hot);
        idleUntil(() -> rows(a).size() == 1);
    }

    /** With fewer than 20 cities and jobs the region and job popups still open, here and in search. */
    @Test
    public void fewCitiesAndJobs() {
        // Before any screen opens, deletes from both server tables every row whose pid is above 1.
        for (String table : new String[]{"recruit_regions", "recruit_positions"}) {
            JsonArray rows = server.state().table(table);
            // Walks from the end so that remove(i) shifts only rows that were already checked.
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i).getAsJsonObject().get("pid").getAsInt() > 1) {
                    rows.remove(i);
                }
            }
        }
        RecruitActivity a = openRecruit();
        click(a, R.id.ll_distinct);
        PopupWindow regions = field(a, "popDistinct");
        assertTrue(regions.isShowing());
        assertEquals(5, ((RecyclerView) regions.getContentView().findViewById(R.id.rv_city)).getAdapter().getItemCount());
        regions.dismiss();
        click(a, R.id.ll_job);
        PopupWindow jobs = field(a, "popJob");
        assertEquals(6, ((RecyclerView) jobs.getContentView().findViewById(R.id.rv_city)).getAdapter().getItemCount());
        // The search screen builds its own region popup from the same server data, and it shows
        // the same five entries.
        click(a, R.id.iv_search);
        RecruitSearchActivity s = Robolectric.buildActivity(RecruitSearchActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        PopupWindow searchRegions = field(field(s, "recruitSearchFragment"), "popDistinct");
        assertEquals(5, ((RecyclerView) searchRegions.getContentView().findViewById(R.id.rv_city)).getAdapter().getItemCount());
    }

    /** Switching sort before the reply, or refreshing twice, shows the last list once, not two mixed. */
    @Test
    public void quickReloadsShowOneList() {
        RecruitActivity a = openRecruit();
        // Clicks hot, then new, before the first reply arrives. The list must end as the new-sort
        // list, which is checked by the title at index 1.
        click(a, R.id.ll_hot);
        click(a, R.id.ll_new);
        idleUntil(() -> rows(a).size() >= 5 && "电话销售".equals(rows(a).get(1)));
        TalentFragment talents = field(a, "talentFragment");
        // Two refreshes in a row. If both replies were appended, the talent list would hold 6 rows
        // instead of 3.
        talents.loadData(true);
        talents.loadData(true);
        // Idles for half a second of wall time so that any late reply has landed before the counts
        // are checked.
        long settled = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(5, rows(a).size());
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) field(talents, "talentAdapter")).getData().size());
    }

    /** Search from RecruitActivity, its region popup listing 北京's districts; the key is kept in history. */
    @Test
    public void searchJobs() {
        RecruitActivity r = openRecruit();
        click(r, R.id.iv_search);
        Intent next = shadowOf(r).getNextStartedActivity();
        RecruitSearchActivity s = Robolectric.buildActivity(RecruitSearchActivity.class, next).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText("工程师");
        // Searching stores the key at the head of the search history, which is read back through
        // the DAO below.
        click(s, R.id.tv_search);
        RecyclerView rv = (RecyclerView) s.findViewById(R.id.rv_job);
        idleUntil(() -> titles(rv).size() == 2);
        assertTrue(titles(rv).contains("测试工程师"));
        assertEquals("工程师", com.cyvidex.o2o.dao.SearchReruitHistoryModelDao.queryModel().getSearchList().get(0));
        PopupWindow regions = field(field(s, "recruitSearchFragment"), "popDistinct");
        // Taps the search fragment's region popup directly; province row 1 lists five districts.
        tapRow(regions, R.id.rv_province, 1);
        assertEquals(5, ((RecyclerView) regions.getContentView().findViewById(R.id.rv_city)).getAdapter().getItemCount());
    }

    /** A post, then its company (overview and hot jobs). */
    @Test
    public void postAndCompany() {
        RecruitDetailActivity d = Robolectric.buildActivity(RecruitDetailActivity.class,
                intent(RecruitDetailActivity.class).putExtra("position_id", "4")).setup().get();
        TextView company = (TextView) d.findViewById(R.id.tv_company);
        // The company name being filled means the post detail reply has arrived.
        idleUntil(() -> company.getText().length() > 0);
        assertEquals("云帆科技有限公司", company.getText().toString());
        assertEquals("12000以上", ((TextView) d.findViewById(R.id.tv_salary)).getText().toString());
        click(d, R.id.ll_company);
        Intent next = shadowOf(d).getNextStartedActivity();
        // The company link passes the company id on as a String extra, and the company detail
        // screen is built from that intent.
        assertEquals("2", next.getStringExtra("company_id"));
        RecruitCompanyDetailActivity c = Robolectric.buildActivity(RecruitCompanyDetailActivity.class, next).setup().get();
        TextView type = (TextView) c.findViewById(R.id.tv_job_type);
        TextView address = (TextView) c.findViewById(R.id.tv_address);
        idleUntil(() -> type.getText().length() > 0 && address.getText().length() > 0);
        assertEquals("互联网-软件", type.getText().toString());
        assertEquals("杭州市西湖区文三路100号", address.getText().toString());
    }

    /** A talent's resume; call opens the dialer with the number. */
    @Test
    public void talentCall() {
        TalentDetailActivity t = Robolectric.buildActivity(TalentDetailActivity.class,
                intent(TalentDetailActivity.class).putExtra("resume_id", "1")).setup().get();
        TextView tel = (TextView) t.findViewById(R.id.tv_tel);
        idleUntil(() -> tel.getText().length() > 0);
        assertEquals("求职厨师", ((TextView) t.findViewById(R.id.tv_position)).getText().toString());
        click(t, R.id.tv_call);
        Intent dial = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000001"), dial.getData());
    }

    /**
     * Confirms the latest AlertDialog, which holds one or two NumberPickers. The first takes v1, a
     * second one takes v2 if present, and the positive button applies the choice. The main looper
     * is then drained so the screen shows the chosen value.
     */
    private static void pick(int v1, int v2) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) shadowOf(d).getView();
        ((NumberPicker) row.getChildAt(0)).setValue(v1);
        // A single-column picker has one child, and v2 is ignored.
        if (row.getChildCount() > 1) {
            ((NumberPicker) row.getChildAt(1)).setValue(v2);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From the home entry, create a company, publish a post with it; the list then shows it. */
    @Test
    public void createCompanyAndPublish() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.lv_home_entries);
        // The home entries load asynchronously; the test waits for all ten.
        idleUntil(() -> home.getCount() == 10);
        // The entry at position 3 starts the post release screen once its click has been handled.
        home.performItemClick(home.getChildAt(3), 3, 3);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        RecruitReleaseActivity rel = Robolectric.buildActivity(RecruitReleaseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity sh = shadowOf(rel);
        // Releasing with nothing filled in is refused with a toast naming the first missing field,
        // the company.
        click(rel, R.id.tv_release);
        assertEquals("请填写公司", ShadowToast.getTextOfLatestToast());

        click(rel, R.id.ll_company);
        // The company picker is started for a result. Its intent is kept, both to build the picker
        // again and to route the result back.
        Intent toCompanies = sh.getNextStartedActivityForResult().intent;
        CompanyManageActivity cm = Robolectric.buildActivity(CompanyManageActivity.class, toCompanies).setup().get();
        click(cm, R.id.tv_submit);
        AddCompanyActivity add = Robolectric.buildActivity(AddCompanyActivity.class,
                shadowOf(cm).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_company_name)).setText("小明餐饮");
        click(add, R.id.tv_submit);
        idleUntil(add::isFinishing);
        // A fresh CompanyManageActivity built from the same intent loads the list again, now
        // holding the one new company.
        CompanyManageActivity cm2 = Robolectric.buildActivity(CompanyManageActivity.class, toCompanies).setup().get();
        RecyclerView companies = (RecyclerView) cm2.findViewById(R.id.rv);
        idleUntil(() -> companies.getAdapter().getItemCount() == 1);
        companies.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        companies.layout(0, 0, 720, 2000);
        companies.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row sets the picker's result. It is handed to the release screen through
        // receiveResult, which fills in the company name.
        sh.receiveResult(toCompanies, Activity.RESULT_OK, shadowOf(cm2).getResultIntent());
        assertEquals("小明餐饮", ((TextView) rel.findViewById(R.id.tv_company)).getText().toString());

        ((EditText) rel.findViewById(R.id.et_position_name)).setText("面点师");
        click(rel, R.id.ll_type);
        // First column 0 and second column 1 give the type 餐饮-厨师.
        pick(0, 1);
        assertEquals("餐饮-厨师", ((TextView) rel.findViewById(R.id.tv_type)).getText().toString());
        click(rel, R.id.tv_release);
        assertEquals("请选择工作地点", ShadowToast.getTextOfLatestToast());
        click(rel, R.id.ll_location);
        // The work address screen is not run here. Its result is faked with the location, id and
        // pid extras that the workAddress test shows it returns.
        sh.receiveResult(sh.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("location", "东城东四北大街1号").putExtra("id", 101).putExtra("pid", 1));
        click(rel, R.id.ll_experience);
        pick(2, 0);
        click(rel, R.id.ll_degree);
        pick(1, 0);
        click(rel, R.id.tv_release);
        assertEquals("请选择薪资标准", ShadowToast.getTextOfLatestToast());
        // The refused releases never reached the server, so the post table still holds its seven
        // rows.
        assertEquals(7, server.state().table("recruit_posts").size());
        click(rel, R.id.ll_salary);
        pick(3, 0);
        click(rel, R.id.tv_release);
        idleUntil(rel::isFinishing);

        RecruitActivity again = openRecruit();
        // The list is newest first, so the new post heads a freshly opened list.
        assertEquals("面点师", rows(again).get(0));
        click(again, R.id.iv_search);
        RecruitSearchActivity s = Robolectric.buildActivity(RecruitSearchActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText("面点");
        click(s, R.id.tv_search);
        RecyclerView found = (RecyclerView) s.findViewById(R.id.rv_job);
        idleUntil(() -> titles(found).contains("面点师"));
    }

    /** A company added from the company list shows there on return and can be picked. */
    @Test
    public void addedCompanyShowsOnReturn() {
        ActivityController<CompanyManageActivity> c = Robolectric.buildActivity(CompanyManageActivity.class,
                intent(CompanyManageActivity.class).putExtra("id", "")).setup();
        CompanyManageActivity cm = c.get();
        click(cm, R.id.tv_submit);
        // Pausing and stopping the list stands for leaving it while the add screen is on top.
        c.pause().stop();
        AddCompanyActivity add = Robolectric.buildActivity(AddCompanyActivity.class,
                shadowOf(cm).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_company_name)).setText("小明餐饮");
        click(add, R.id.tv_submit);
        idleUntil(add::isFinishing);
        // Restarts and resumes the same instance instead of building a new one. The list has to
        // reload on return to show the company.
        c.restart().resume();
        RecyclerView companies = (RecyclerView) cm.findViewById(R.id.rv);
        idleUntil(() -> companies.getAdapter().getItemCount() == 1);
    }

    /** The work address screen lists cities by pinyin letter and returns city, province and address. */
    @Test
    public void workAddress() {
        RecruitActivity r = openRecruit();
        // The model that RecruitActivity loaded is read from its recruitActModel field and passed
        // on as the actModel extra.
        WorkAddressActivity w = Robolectric.buildActivity(WorkAddressActivity.class,
                intent(WorkAddressActivity.class).putExtra("actModel", (RecruitCityPositionActModel) field(r, "recruitActModel")))
                .setup().get();
        ListView lv = (ListView) w.findViewById(R.id.lv_city_list);
        idleUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        CitySortAdapter cities = field(w, "citySortAdapter");
        // getPositionForSection gives the adapter index of the first city under the letter H.
        int hz = cities.getPositionForSection('H');
        assertEquals("海淀", ((CityBean) cities.getItem(hz)).getName());
        // Taps list position hz + 1. The result below starts with 海淀, the adapter item at hz, and
        // carries that city's id and pid.
        lv.performItemClick(null, hz + 1, 0);
        ((EditText) w.findViewById(R.id.et_address)).setText("中关村1号");
        click(w, R.id.tv_submit);
        // Submitting sets the result intent; location joins the city name and the typed address
        // with no separator.
        Intent result = shadowOf(w).getResultIntent();
        assertEquals("海淀中关村1号", result.getStringExtra("location"));
        assertEquals(104, result.getIntExtra("id", -1));
        assertEquals(1, result.getIntExtra("pid", -1));
    }

    /** The resume screen shows its layout. */
    @Test
    public void releaseResumeShows() {
        ReleaseResumeActivity a = Robolectric.buildActivity(ReleaseResumeActivity.class,
                intent(ReleaseResumeActivity.class)).setup().get();
        assertNotNull(a.findViewById(android.R.id.content));
        assertFalse(a.isFinishing());
    }
}
