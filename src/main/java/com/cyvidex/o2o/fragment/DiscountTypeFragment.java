/*
 * Fetches the discount categories for one ticket type and builds one tab per category, each
 * holding a DiscountListFragment for that category, in a ViewPager linked to a TabLayout. The type
 * comes from the arguments, and an optional category id passed to the constructor picks the tab to
 * open. init and initData each read the arguments and then fetch, and the tabs are built inside
 * the request callback.
 */
package com.cyvidex.o2o.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.TabFragmentAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.YouhuiTypeActModel;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class DiscountTypeFragment extends BaseLazyFragment {

    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    private String youhuiType = "";
    private String cateIdNow;


    public DiscountTypeFragment() {
    }

    /**
     * The id is kept only in this field; the no-argument constructor leaves it null, which skips
     * the tab preselection.
     */
    public DiscountTypeFragment(String cateIdNow) {
        this.cateIdNow = cateIdNow;
    }


    @Override
    protected int onCreateContentView() {

        return R.layout.frag_discount_type;
    }

    @Override
    protected void init() {
        super.init();
        getIntentData();
        getData();
    }

    //获取优惠券分类并生成标签页
    private void getData() {
        // Created before the request and filled inside the callback, so the pager gets an adapter
        // only after a successful reply.
        final TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getChildFragmentManager());
        CommonInterface.getYouhuiTypes(AppRuntimeWorker.getCity_id(), youhuiType, new AppRequestCallback<YouhuiTypeActModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                List<YouhuiTypeActModel.YouhuiTypeModel> typeModelList = actModel.getCate_list();
                // With no category list, the pager gets no adapter and no tabs appear.
                if (typeModelList == null) {
                    return;
                }
                for (int i = 0; i < typeModelList.size(); i++) {
                    YouhuiTypeActModel.YouhuiTypeModel model = typeModelList.get(i);
                    // Only the first tab loads at once; later tabs are created in lazy mode.
                    if (i == 0) {
                        fragmentAdapter.addTab(DiscountListFragment.newInstance(false, youhuiType, "" + model.getId(),model.getName()), model.getName());
                    } else {
                        fragmentAdapter.addTab(DiscountListFragment.newInstance(true, youhuiType, "" + model.getId(),model.getName()), model.getName());
                    }
                }
                viewPager.setAdapter(fragmentAdapter);
                // The limit equals the tab count, so every tab's fragment is kept alive and keeps
                // its list and search text while the user swipes.
                viewPager.setOffscreenPageLimit(typeModelList.size());
                tabLayout.setupWithViewPager(viewPager);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each tab has its own search box, so the keyboard is hidden on every page
                        // switch.
                        if (getActivity().getCurrentFocus() != null) {
                            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Ids are compared as strings; for example, id 12 becomes "12" and matches a
                // cateIdNow of "12", selecting that tab. If several ids match, the last match
                // wins.
                if(!TextUtils.isEmpty(cateIdNow)){
                    for(int i=0; i<typeModelList.size(); i++){
                        YouhuiTypeActModel.YouhuiTypeModel model = typeModelList.get(i);
                        if((""+model.getId()).equals(cateIdNow)){
                            tabLayout.getTabAt(i).select();
                            viewPager.setCurrentItem(i);
                        }
                    }
                }
            }
        });

    }

    //读取优惠券类型参数
    private void getIntentData() {
        // Requires arguments containing youhuiType, which is passed on to the request and to every
        // tab.
        youhuiType = getArguments().getString("youhuiType");
    }

    @Override
    protected void initData() {
        getIntentData();
        getData();
    }

}
