/*
 * Shows a paged, pull-to-refresh list of discount tickets for one ticket type and category, with a
 * search box placed in a list header. Typing in the box, pulling down and pulling up all go
 * through loadData. loadData sends the city, page number, type, category and keyword to the server
 * and applies the result to modelList through the adapter. A request counter lets only the latest
 * request change the list. The visibility of the "no results" banner in the header decides whether
 * later refreshes drop the keyword. onCreateViewLazy reads the arguments set by newInstance and
 * builds the header before initPullToRefresh starts the first load.
 */
package com.cyvidex.o2o.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.adapter.YouhuiTicketListAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.PageModel;
import com.cyvidex.o2o.model.YouhuiTicketActModel;
import com.cyvidex.o2o.utils.KeyboardUtils;
import com.cyvidex.o2o.view.SDProgressPullToRefreshListView;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

public class DiscountListFragment extends LazyFragment {
    SDProgressPullToRefreshListView lv_content;

    private PageModel page = new PageModel();
    private LinearLayout ll_no_content;
    private ImageView iv_no_content;
    private List<YouhuiTicketActModel.YouhuiTicketModel> modelList;
    private YouhuiTicketListAdapter adapter;
    /**
     * True while the end-of-list footer is attached, so pull-up never adds a second one and a
     * successful load knows to remove it.
     */
    private boolean alreadyAddFooter = false;
    /**
     * Incremented by every loadData call; each callback keeps its own value and applies its
     * response only if no newer request has started since, so replies to earlier keystrokes that
     * arrive late are ignored.
     */
    private int requestSeq = 0;
    // 优惠券类型
    // 1实体门票
    // 2电子门票
    private String youhuiType = "";
    //分类筛选ID
    private String cateId = "";
    /**
     * Category name shown in the empty-search banner text.
     */
    private String tagName = "";
    private EditText etYouhuiSearch;


    private RelativeLayout relaEmptyResult;
    private TextView tvEmptyWarning;

    /**
     * Packs the parameters into the arguments bundle; the youhuiType, cateId and tagName keys must
     * match the ones read back in onCreateViewLazy.
     */
    public static DiscountListFragment newInstance(
            boolean isLazyLoad, String youhuiType, String cateId,String tagName){
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        args.putString("youhuiType", youhuiType);
        args.putString("cateId", cateId);
        args.putString("tagName", tagName);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.frag_discountlist);

        lv_content=(SDProgressPullToRefreshListView)findViewById(R.id.lv_content);

        // Needs arguments set by newInstance; the three values are read once here and then used by
        // every request.
        youhuiType = getArguments().getString("youhuiType");
        cateId = getArguments().getString("cateId");
        tagName = getArguments().getString("tagName");

        View viewHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_youhui_search,null);
        etYouhuiSearch = (EditText) viewHeader.findViewById(R.id.et_search_youhui);
        relaEmptyResult = (RelativeLayout) viewHeader.findViewById(R.id.rela_empty);
        tvEmptyWarning = (TextView) viewHeader.findViewById(R.id.tv_empty_warning);
        // The banner text is built once from tagName, so it always names the category the fragment
        // was created for.
        tvEmptyWarning.setText("抱歉,没有搜到相关优惠券,为您展示\"" + tagName +"\"搜索结果");
        RelativeLayout relaSearchContent = (RelativeLayout) viewHeader.findViewById(R.id.rela_content);
        // Tapping anywhere in the search row focuses the box, opens the keyboard and moves the
        // cursor after the existing text.
        relaSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etYouhuiSearch.requestFocus();
                KeyboardUtils.showKeyboard(getActivity(), etYouhuiSearch);
                etYouhuiSearch.setSelection(etYouhuiSearch.getText().toString().length());
            }
        });
        etYouhuiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page one and searches at once with isFromSearch true, so
                // an empty reply shows the banner rather than the no-content image.
                page.resetPage();
                if (TextUtils.isEmpty(s.toString())){
                    loadData(false, "", true,false);
                }else {
                    loadData(false, s.toString(), true,false);
                }
            }
        });
        lv_content.addHeaderView(getContext(),viewHeader);
        KeyboardUtils.clickBlankArea2HideSoftInput1();

        ll_no_content=(LinearLayout)findViewById(R.id.ll_no_content);
        iv_no_content=(ImageView)findViewById(R.id.iv_no_content);


        // The adapter is built over this list, and loadData later fills it through
        // SDViewUtil.updateAdapterByList.
        modelList = new ArrayList<YouhuiTicketActModel.YouhuiTicketModel>();
        adapter = new YouhuiTicketListAdapter(modelList, getActivity());
        lv_content.setAdapter(adapter);

        adapter.setItemClickListener(new SDAdapter.ItemClickListener<YouhuiTicketActModel.YouhuiTicketModel>(){

            @Override
            public void onClick(int position, YouhuiTicketActModel.YouhuiTicketModel item, View view) {


            }
        });

        // Must come last, because it also starts the first load, which needs the header views and
        // the adapter in place.
        initPullToRefresh();


    }

    //加载优惠券数据
    private void loadData(final boolean isLoadMore,String keywords, final boolean isFromSearch, final boolean noResultState) {
        // isLoadMore appends instead of replacing; isFromSearch makes an empty reply show the
        // banner; noResultState keeps the banner shown when results arrive. The page number is
        // read from page here, so callers reset or increment it first.
        final int seq = ++requestSeq;
        CommonInterface.getYouhuiList(AppRuntimeWorker.getCity_id(),page.getPage(),youhuiType,cateId,keywords,
                new AppRequestCallback<YouhuiTicketActModel>(){
                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // Drops the reply if a newer loadData call has started; for example, after
                        // typing "ab", the reply for "a" carries seq 1 against requestSeq 2 and is
                        // ignored.
                        if (seq == requestSeq && actModel.isOk()) {
                            // Any accepted reply removes the end-of-list footer, since the page
                            // data is about to change.
                            if (alreadyAddFooter) {
                                lv_content.removeFooter();
                                alreadyAddFooter = false;
                            }
                            page.update(actModel.getPage());//更新分页数据
                            final List<YouhuiTicketActModel.YouhuiTicketModel> deal_results = actModel.getDeal_list();
                            //优惠券列表不为空时
                            if(deal_results!=null&&deal_results.size()>0){
                                // When noResultState is true, the user is browsing the unfiltered
                                // category after a failed search, so the banner stays above the
                                // rows.
                                if (!noResultState) {
                                    relaEmptyResult.setVisibility(View.GONE);
                                    SDViewUtil.hide(ll_no_content);
                                    SDViewUtil.updateAdapterByList(modelList, deal_results, adapter, isLoadMore);
                                } else {
                                    relaEmptyResult.setVisibility(View.VISIBLE);
                                    SDViewUtil.hide(ll_no_content);
                                    SDViewUtil.updateAdapterByList(modelList, deal_results, adapter, isLoadMore);
                                }
                            }else{
                                //优惠券列表为空时
                                if (!isFromSearch) {
                                    // The placeholder appears only when nothing is shown yet; an
                                    // empty load-more page leaves the existing rows. Only types
                                    // "1" and "2" change the image, and other types keep the
                                    // layout's default.
                                    if(modelList.size()==0) {
                                        if (youhuiType.equals("1")) {
                                            iv_no_content.setImageResource(R.mipmap.no_entity_ticket);
                                        }
                                        if (youhuiType.equals("2")) {
                                            iv_no_content.setImageResource(R.mipmap.no_elec_ticket);
                                        }
                                        SDViewUtil.show(ll_no_content);
                                    }
                                } else {
                                    // An empty search result leaves modelList untouched, so the
                                    // previous rows stay below the banner.
                                    relaEmptyResult.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                        // Stops the refresh indicator when the request finishes, including for
                        // replies that the sequence check dropped.
                        lv_content.onRefreshComplete();
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                    }
                });
    }

    //初始化 PullToRefresh相关内容
    private void initPullToRefresh () {
        // Enables both gestures: pulling down reloads page one, and pulling up loads the next
        // page.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page.resetPage();
                // While the banner is shown, a reload drops the keyword and passes noResultState,
                // so the category's full list appears with the banner kept.
                if (relaEmptyResult.getVisibility()==View.VISIBLE) {
                    loadData(false,"", true, true);
                }else {
                    // An empty box counts as plain browsing, so an empty reply shows the
                    // no-content image instead of the banner.
                    if (etYouhuiSearch.getText().toString().isEmpty()){
                        loadData(false, etYouhuiSearch.getText().toString(), false, false);
                    }else {
                        loadData(false, etYouhuiSearch.getText().toString(), true, false);
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When increment reports no further page, no request is made and the end-of-list
                // footer is shown instead.
                if (page.increment()) {
                    if (relaEmptyResult.getVisibility()==View.VISIBLE) {
                        loadData(true, "",false, true);
                    }else {
                        loadData(true, etYouhuiSearch.getText().toString(), false,false);
                    }
                } else {
                    // The footer is added once, and only when there are rows for it to follow.
                    if (!alreadyAddFooter && modelList != null && modelList.size()>0) {
                        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.ticket_footer, null);
                        lv_content.addFooterView(getContext(), footerView);
                        alreadyAddFooter = true;
                    }

                    // Without a request, no onFinish callback will run, so the refresh indicator
                    // is stopped here.
                    lv_content.onRefreshComplete();
                }
            }
        });
        // First load with page one and the box still empty, as plain browsing.
        loadData(false, etYouhuiSearch.getText().toString(), false, false);
    }


}
