/*
 * Builds the home tab's entry list from the server's init reply and opens the matching screen when
 * an entry is tapped. init sends the init request. On an ok reply it stores the reply, stores a
 * city list parsed from the same raw JSON, and then refills entries and the adapter together so
 * that list row i names entries.get(i). onItemClick requires login for the two recruit types and
 * sends the release type through a city-and-position request that opens RecruitReleaseActivity.
 * Every other type goes to AppRuntimeWorker.createIntentByType.
 */
package com.cyvidex.o2o.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.RecruitReleaseActivity;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.dao.CityListModelDao;
import com.cyvidex.o2o.dao.InitActModelDao;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.CityListModel;
import com.cyvidex.o2o.model.Init_indexActModel;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.utils.JsonUtil;
import com.cyvidex.o2o.work.AppRuntimeWorker;
import com.raltedex.library.adapter.http.model.SDResponse;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: asks the server's init call, keeps the reply and its city list, and lists the entries it names, each
 * opening its screen through the type router.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_home_entries)
    private ListView lv_home_entries;

    /**
     * Runs parallel to the adapter's names: onItemClick looks up the tapped row's entry by the
     * same index, so the two lists must always change together.
     */
    private final List<Init_indexActModel.IndexEntry> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_home;
    }

    @Override
    protected void init() {
        adapter = new ArrayAdapter<>(getActivity(), R.layout.item_home_entry);
        lv_home_entries.setAdapter(adapter);
        lv_home_entries.setOnItemClickListener(this);
        CommonInterface.requestInit(new AppRequestCallback<Init_indexActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    InitActModelDao.insertModel(actModel);
                    // The same reply text is parsed a second time as a CityListModel, so the
                    // stored city list comes from fields of the init reply itself.
                    CityListModelDao.insertModel(JsonUtil.json2Object(sdResponse.getResult(), CityListModel.class));
                    // Both lists are cleared first, so a repeated init reply replaces the rows
                    // instead of doubling them.
                    entries.clear();
                    adapter.clear();
                    for (Init_indexActModel.IndexEntry entry : actModel.getIndex_entries()) {
                        entries.add(entry);
                        adapter.add(entry.getName());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Init_indexActModel.IndexEntry entry = entries.get(position);
        // A recruit entry tapped while logged out makes this method return without opening
        // anything.
        if ((entry.getType() == AppRuntimeWorker.TYPE_RECRUIT || entry.getType() == AppRuntimeWorker.TYPE_RECRUIT_RELEASE)
                && !AppRuntimeWorker.isLogin(getActivity())) {
            return;
        }
        if (entry.getType() == AppRuntimeWorker.TYPE_RECRUIT_RELEASE) {
            CommonInterface.getAllCities(new AppRequestCallback<RecruitCityPositionActModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    if (actModel.isOk()) {
                        // RecruitReleaseActivity reads position12 from entry 1: entry 0 is the filters' "全部".
                        RecruitCityPositionActModel.RecruitJobModel all = new RecruitCityPositionActModel.RecruitJobModel();
                        all.setId("");
                        all.setName("全部");
                        actModel.getPosition12().add(0, all);
                        RecruitReleaseActivity.start(getActivity(), actModel);
                    }
                }
            });
            // The release screen opens later from the async reply, so the generic router below
            // must not run as well.
            return;
        }
        // If the router returns null for the type, the tap has no effect.
        Intent intent = AppRuntimeWorker.createIntentByType(entry.getType(), "", entry.getName(), entry.getData_id());
        if (intent != null) {
            startActivity(intent);
        }
    }
}
