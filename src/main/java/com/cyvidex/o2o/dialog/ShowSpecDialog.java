/*
 * Shows a bottom dialog where the user picks one value per spec group of a deal, with price,
 * stock, buy limits and a quantity stepper. Each of the three constructors fills the shared fields
 * from its caller's model. It then calls initView to build the header and spec list, and
 * setDialogStyle to choose the bottom buttons. Each selection arrives as an event-bus event:
 * beforeUpdate records it in selected_index, and updateState recomputes the text, price and stock
 * from the combination JSON. updateState then posts a result event or writes to the caller's
 * TextViews. The bottom buttons either hide the dialog or call requestAddCart, which adds the
 * goods to the cart and then jumps to another page or posts the new cart count.
 */
package com.cyvidex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.sunday.eventbus.SDEventManager;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.activity.BaseActivity;
import com.cyvidex.o2o.activity.ShopCartActivity;
import com.cyvidex.o2o.adapter.child_deal.SpecDialogAdapter;
import com.cyvidex.o2o.common.CommonInterface;
import com.cyvidex.o2o.event.ECombinationSelect;
import com.cyvidex.o2o.event.ECombinationSpec;
import com.cyvidex.o2o.event.ECommonSpecsSelect;
import com.cyvidex.o2o.event.EDealCartCount;
import com.cyvidex.o2o.event.EFormatedSelectSpec;
import com.cyvidex.o2o.event.ESelectedSpec;
import com.cyvidex.o2o.event.EShopCartSelect;
import com.cyvidex.o2o.event.EShopCartSpecsChange;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AddCartResultModel;
import com.cyvidex.o2o.model.BestCombinationModel;
import com.cyvidex.o2o.model.ShopCartListActModel;
import com.cyvidex.o2o.model.child_deal.DealAttrModel;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.cyvidex.o2o.utils.GlideUtil;
import com.cyvidex.o2o.utils.JsonUtil;
import com.cyvidex.o2o.utils.SDNumberUtil;
import com.cyvidex.o2o.view.AddAndSubNumberView;
import com.cyvidex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The constructors use the bound views right after super(activity), so they rely on init() having
 * run ButterKnife.bind by then.
 */
public class ShowSpecDialog extends SDDialogCustom
{
    /**
     * Each view below is injected by ButterKnife.bind in init() and is null before that call.
     */
    @BindView(R.id.iv_icon)
    ImageView       ivIcon;
    @BindView(R.id.iv_cancel)
    ImageView       ivCancel;
    @BindView(R.id.tv_price)
    TextView        tvPrice;
    @BindView(R.id.tv_spec)
    TextView        tvSpec;
    @BindView(R.id.tv_count)
    TextView        tvCount;
    @BindView(R.id.ll_header)
    LinearLayout    llHeader;
    @BindView(R.id.view_divider)
    View            viewDivider;
    @BindView(R.id.grid_ll_spec_list)
    SDGridLinearLayout gridLlSpecList;
    /**
     * Quantity stepper; its value is copied into num and clamped to the stock held in tmpStock.
     */
    @BindView(R.id.number_count)
    AddAndSubNumberView numberCount;
    @BindView(R.id.tv_buy_limit)
    TextView        tvBuyLimit;
    @BindView(R.id.btn_add_cart)
    Button          btnAddCart;
    @BindView(R.id.btn_bug_now)
    Button          btnBugNow;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout    llBottomBar;
    @BindView(R.id.empty_view)
    View            empty_view;
    @BindView(R.id.scroll_view)
    ScrollView      scrollView;
    @BindView(R.id.ll_count)
    LinearLayout    llCount;


    //规格个数
    private int                                           specCount         = 0;

    /**
     * Built in initAdapter from mSpecs, with preselected values only for callers that pass a
     * position.
     */
    private SpecDialogAdapter                                         adapter;
    //底部按钮控制，listener控制
    private boolean                                       isDefaultBottomBar= true;
    /**
     * Maps each spec group id to the chosen value id and is sent with the add-cart request;
     * updateCommitParams rebuilds it, and only the deal detail path calls that.
     */
    private Map<String, String> deal_attr          = new TreeMap<>();

    //是否为商品详情页选择规格框
    private boolean            isFromDealDetail=true;
    //该商品是否在购物车
    private int                in_cart            = -1;

    /**
     * Starts true and is recomputed on every updateState; requestAddCart refuses to send the
     * request while it is false.
     */
    boolean allSelected = true;

    //标志位，拼购，最优购，底部栏
    private int position = -1;

    //在没有选择规格的时候显示，用来记录显示字符串
    private StringBuilder s1 = new StringBuilder("请选择 ");

    /**
     * Caller's "selected specs" label; the best-combination and shop-cart paths of updateState
     * write into it.
     */
    private TextView tvSelectSpecs;
    /**
     * Second label written only on the shop-cart path, together with a price tag.
     */
    private TextView tvShopCartStr;
    /**
     * Passed back in EShopCartSpecsChange so the cart can find the store.
     */
    private int      storeIndex;
    /**
     * Indexed by spec group; each slot holds the chosen value, or null once beforeUpdate clears
     * it.
     */
    private DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec;
    /**
     * Holds "group_value" index strings per group; slots start null and updateState treats null
     * and empty alike as unselected.
     */
    private String[] selected_index;
    private ArrayList<String> specName;
    private String imgUrl;
    private String price;
    /**
     * Set only by the shop-cart constructor from the comma list in model.getAttr(); its presence
     * chooses the shop-cart branch of updateState.
     */
    private String[] defaultSpecs;
    private String min_bought;
    private String max_bought;
    private String max_stock;
    /**
     * Stock/price JSON with backslashes removed, searched as text by updateState.
     */
    private String combination;
    private int num;
    /**
     * Last stock value shown; the stepper listener clamps to it unless it is the unlimited marker.
     */
    private String tmpStock;
    private String buy_type;
    private int id;
    private DialogStyle dialogStyle;
    private List<DealDetailActModel.DealAttrBean> mSpecs = new ArrayList<>();


    //拼购和最优购使用的构造函数
    public ShowSpecDialog(int position, TextView tvSelectSpecs, Activity activity,BestCombinationModel.RelateDataBean.GoodsListBean model)
    {
        //已选规格TextView

        super(activity);
        // Best-combination setup: position selects which ECombinationSelect events this dialog
        // accepts.
        this.tvSelectSpecs = tvSelectSpecs;
        isFromDealDetail=false;
        this.position=position;

        // When the model has no spec list, nothing below runs: no views are filled and no button
        // listeners are set.
        mSpecs = model.getDeal_attr();
        if(mSpecs!= null)
        {
            specCount = mSpecs.size();
            if(specCount == 0)
            {
                SDViewUtil.hide(tvSpec);
            }
            //当前被选择的规格（值）
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
            //当前被选择的规格（json中的index）
            selected_index = new String[specCount];
            //商品的规格名称（颜色，尺寸）
            specName = new ArrayList<>();
            // Group names in mSpecs order, used by updateState to list the groups still missing.
            for (int i = 0; i < specCount; i++)
            {
                specName.add(mSpecs.get(i).getName());
            }

            imgUrl = model.getIcon();
            price = model.getF_current_price();
            min_bought = model.getUser_min_bought();//起购数量
            max_bought = model.getUser_max_bought();//每人限购
            max_stock = String.valueOf(model.getMax_bought());//最大库存
            // "-1" from the server means no limit and is replaced with the display word 不限.
            max_bought = max_bought .equals("-1")?"不限":max_bought;
            max_stock = max_stock .equals("-1")?"不限":max_stock;
            initView(activity);
            // BEST_COMBINATION hides the quantity row and the add-cart button, leaving one confirm
            // button.
            setDialogStyle(DialogStyle.BEST_COMBINATION);
            btnAddCart.setOnClickListener(defalutBottomListener);
            btnBugNow.setOnClickListener(defalutBottomListener);
        }
    }
    //购物车页面使用的构造函数，有底部栏
    public ShowSpecDialog(int storeIndex,int position,TextView tvSelectSpecs,TextView tvShopCartStr,Activity activity,
                          ShopCartListActModel.CartListBean.ListBean model)
    {
        //已选规格TextView
        super(activity);
        this.tvSelectSpecs = tvSelectSpecs;
        this.tvShopCartStr = tvShopCartStr;
        isFromDealDetail = false;
        // storeIndex and position identify the cart row that receives the EShopCartSpecsChange
        // event.
        this.storeIndex = storeIndex;
        this.position = position;

        mSpecs = model.getDeal_attr();
        if(mSpecs!= null)
        {
            // Runs before the spec count is checked, so a null stock JSON here throws before any
            // view is set up.
            setDeal_attr_stock_json(model.getDeal_attr_stock_json());
            specCount = mSpecs.size();
            if(specCount == 0)
            {
                SDViewUtil.hide(tvSpec);
            }
            //当前被选择的规格（值）
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];

            //当前被选择的规格（json中的index）
            selected_index = new String[specCount];
            //商品的规格名称（颜色，尺寸）
            specName = new ArrayList<>();
            for (int i = 0; i < specCount; i++)
            {
                specName.add(mSpecs.get(i).getName());
            }
            //这个商品已选中的规格
            String s = model.getAttr();

            // With no stored attributes, defaultSpecs stays null and updateState takes the
            // best-combination branch for this dialog.
            if(!TextUtils.isEmpty(s))
            {
                //这个商品已选中的规格数组['0_0',..]
                defaultSpecs = s.split(",");
            }

            imgUrl = model.getIcon();
            price = model.getUnit_price();
            min_bought = model.getUser_min_bought();//起购数量
            max_bought = model.getUser_max_bought();//每人限购
            max_stock = String.valueOf(model.getMax_bought());//最大库存
            // Unlike the other constructors, null limits are tolerated here and skipped by
            // setBuyLimit.
            if(max_bought != null)
                max_bought = max_bought .equals("-1")?"不限":max_bought;
            if(max_stock != null)
                max_stock = max_stock.equals("-1")?"不限":max_stock;

            initView(activity);
            setDialogStyle(DialogStyle.SHOP_CART);
            btnAddCart.setOnClickListener(defalutBottomListener);
            btnBugNow.setOnClickListener(defalutBottomListener);
        }
    }
    //商品详情页面选择规格使用的构造函数
    public ShowSpecDialog( Activity activity,DealDetailActModel  model)
    {
        super(activity);
        // 1 makes the add-cart button visible and sends buy-now to the cart screen; 0 sends
        // buy-now to the order check page.
        this.in_cart = model.getIn_cart();
        buy_type =model.getBuy_type();
        // The deal id is sent with the add-cart request; a non-numeric id makes parseInt throw.
        id =Integer.parseInt( model.getId());//商品id
        dialogStyle=DialogStyle.DEAL_SELECT_SPECS;

        // position stays -1, so this dialog reacts only to ESelectedSpec events and builds its
        // adapter without preselection.
        mSpecs = model.getDeal_attr();
        if(mSpecs!= null)
        {
            in_cart = model.getIn_cart();
            specCount = mSpecs.size();
            if(specCount == 0)
            {
                SDViewUtil.hide(tvSpec);
            }
            //当前被选择的规格（值）
            selectedSpec = new DealDetailActModel.DealAttrBean.AttrListBean[specCount];
            //当前被选择的规格（json中的index）
            selected_index = new String[specCount];
            //商品的规格名称（颜色，尺寸）
            specName = new ArrayList<>();
            for (int i = 0; i < specCount; i++)
            {
                specName.add(mSpecs.get(i).getName());
            }

            combination = model.getDeal_attr_stock_json().replace("\\","");
            imgUrl = model.getIcon();
            price = model.getF_current_price();
            min_bought = model.getUser_min_bought();//起购数量
            max_bought = model.getUser_max_bought();//每人限购
            max_stock = String.valueOf(model.getMax_bought());//最大库存
            max_bought = max_bought .equals("-1")?"不限":max_bought;
            max_stock = max_stock .equals("-1")?"不限":max_stock;
            initView(activity);
            setDialogStyle(DialogStyle.DEAL_SELECT_SPECS);
            btnBugNow.setOnClickListener(defalutBottomListener);
            btnAddCart.setOnClickListener(defalutBottomListener);
        }
    }
    /**
     * Removing backslashes turns escaped quotes into plain ones, so {\"12_15\":...} becomes
     * {"12_15":...} and updateState can find the quoted key by indexOf.
     */
    public void setDeal_attr_stock_json(String deal_attr_stock_json)
    {
        combination = deal_attr_stock_json.replace("\\","");
    }


    @Override
    protected void init()
    {
        super.init();
        // Clicks do not close the dialog by themselves; the code calls hide() where a click should
        // close it.
        setDismissAfterClick(false);
      setContentView(R.layout.dialog_show_spec);
        setFullScreen();
        setGrativity(Gravity.BOTTOM);

        setFullScreen();

        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    /**
     * Fills the header from the shared fields. The placeholder text lists every group: groups 颜色
     * and 尺寸 give "请选择 颜色 尺寸 ".
     */
    private void initView(Activity activity)
    {
        //点击空白处可隐藏
        empty_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hide();
            }
        });
        GlideUtil
                .load(imgUrl)
                .centerCrop()
                .override(100,100)
                .into(ivIcon);
        // The adapter must exist before setBigSpecList attaches it to the grid.
        initAdapter(activity);
        StringBuilder s = new StringBuilder("请选择 ");
        for(int i = 0; i < specCount; i++)
        {
            s.append(mSpecs.get(i).getName()).append(" ");
        }
        setPrice(price);
        // Stores the base stock in tmpStock and clamps the stepper to it before any selection.
        setCount(max_stock);
        setSpec(s.toString());
        setBuyLimit();
        SDViewBinder.setTextView(tvSpec,s);
        setBigSpecList();
    }
    /**
     * Public so the style can be switched after construction; each call reinstalls the bottom bar
     * and the stepper listener.
     */
    public void setDialogStyle(DialogStyle dialogStyle)
    {
        this.dialogStyle = dialogStyle;

        setBottomBar(dialogStyle);
    }

    /**
     * 底部栏的样式
     */
    private void setBottomBar(DialogStyle dialogStyle)
    {
        switch (dialogStyle)
        {
            case DEAL_SELECT_SPECS:
            case DEAL_BUY_NOW:
                // In the deal styles, add-to-cart is offered only when the server reports in_cart
                // as 1.
                if(in_cart==1)
                {
                    SDViewUtil.show(btnAddCart);
                    btnAddCart.setOnClickListener(defalutBottomListener);
                }else
                {
                    SDViewUtil.hide(btnAddCart);
                }
                SDViewBinder.setTextView(btnBugNow,"立即购买");
                btnBugNow.setOnClickListener(defalutBottomListener);
                isDefaultBottomBar=true;
                break;
            // A single confirm button; the click listener adds to the cart without jumping.
            case DEAL_ADD_CART:
                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow,"确定");
                break;
            case BEST_COMBINATION:
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
                SDViewUtil.hide(btnAddCart);
                SDViewBinder.setTextView(btnBugNow,"确定");
                break;
            // Both buttons stay visible as confirm and cancel, and both only hide the dialog.
            case SHOP_CART:
                btnBugNow.setText("确定");
                btnAddCart.setText("取消");
                SDViewUtil.hide(llCount);
                SDViewUtil.hide(numberCount);
                break;
        }
        // Re-registers the stepper listener so later quantity changes are clamped to tmpStock.
        setNumberCount();
    }

    public DialogStyle getDialogStyle()
    {
        return dialogStyle;
    }
    private void initAdapter(Activity activity)
    {
        // -1 is the deal detail case; other callers pass defaultSpecs, null for best combination,
        // so the adapter can mark stored choices.
        if(position == -1)
        {
            adapter = new SpecDialogAdapter(mSpecs, activity);
        }else
        {
            adapter = new SpecDialogAdapter(defaultSpecs, position,mSpecs, activity);
        }

        adapter.setItemClickListener(new SDAdapter.ItemClickListener<DealDetailActModel.DealAttrBean>()
        {
            @Override
            public void onClick(int position, DealDetailActModel.DealAttrBean item, View view)
            {
            }
        });


        // Scrolls back to the top 300 ms later, after the list has been laid out.
        scrollView.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.smoothScrollTo(0,0);
            }
        },300);
    }
    private void setBigSpecList()
    {
        // One spec group per row.
        gridLlSpecList.setColNumber(1);
        gridLlSpecList.setAdapter(adapter);
    }
    /**
     * A limit of "0" omits its sentence. For min "2" and max "5" the text is
     * 每人最少购买2件，可分别购买，每人限购5件; with min "0" it starts at the comma.
     */
    private void setBuyLimit()
    {
        if(min_bought != null && max_bought != null)
        {
            StringBuilder s = new StringBuilder();
            if(!min_bought .equals("0"))
            {
                s.append("每人最少购买").append(min_bought).append("件");
            }
            if(!max_bought .equals("0"))
            {
                s.append("，可分别购买，每人限购").append(max_bought).append("件");
            }
            SDViewBinder.setTextView(tvBuyLimit, s);
        }
    }

    private void setPrice(String price)
    {
        SDViewBinder.setTextView(tvPrice,"￥"+price);
    }


    private void setSpec(String specs)
    {
        SDViewBinder.setTextView(tvSpec,specs);
    }

    /**
     * Empty or "null" input leaves the display and tmpStock unchanged. A number clamps the
     * stepper: at 8 with count "5" it drops to 5 and shows 库存: 5件. Any other non-numeric text
     * makes parseInt throw.
     */
    private void setCount(String count)
    {
        if (!TextUtils.isEmpty(count) && !count.equals("null"))
        {
            tmpStock = count;
            if(count.equals("不限"))
            {
                SDViewBinder.setTextView(tvCount, "库存: " + count );
            }else
            {
                if(numberCount.getNumber() > Integer.parseInt(count))
                {
                    numberCount.setNumber(Integer.parseInt(count));
                }
                SDViewBinder.setTextView(tvCount, "库存: " + count  + "件");
            }
        }
    }


    /**
     * Returns the completeness flag as last computed by updateState.
     */
    private boolean clickConditionOk()
    {
        return  allSelected;
    }



    /**
     * Sends the deal id, deal_attr and quantity only when every group is chosen and the user is
     * logged in; otherwise it shows a toast or does nothing.
     */
    private void requestAddCart(final Activity activity, final boolean shouldJump)
    {
        if(!allSelected)
        {
            // The explicit buy/add styles get a generic prompt; the others get s1, which names the
            // missing groups.
            if (dialogStyle == DialogStyle.DEAL_BUY_NOW || dialogStyle == DialogStyle.DEAL_ADD_CART)
            {
                SDToast.showToast("请选择商品规格");
            }else
            {
                SDToast.showToast(String.valueOf(s1));
            }

        }else
        {
            num = numberCount.getNumber();
            if(AppRuntimeWorker.isLogin(getOwnerActivity()))
            {
                ((BaseActivity) getOwnerActivity()).showProgressDialog("");
                CommonInterface.requestAddSingleGoodsToCart(id,deal_attr,num, new AppRequestCallback<AddCartResultModel>() {

                    @Override
                    protected void onSuccess(SDResponse sdResponse)
                    {
                        // Status 1 is success. The dialog hides and then either navigates or posts
                        // the new cart count.
                        if(baseActModel.getStatus() == 1)
                        {
                            hide();
                            if(shouldJump)
                            {
                                // in_cart values other than 0 and 1 close the dialog without
                                // navigating.
                                if(in_cart == 1)//跳转至购物车
                                {
                                    Intent intent = new Intent(activity,ShopCartActivity.class);
                                    activity.startActivity(intent);
                                }else if(in_cart == 0)
                                {//跳转至订单确认页
                                    // The wap page receives the deal id so it can show the order
                                    // check for it.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", String.valueOf(id));
                                    AppRuntimeWorker.jump2Wap(getOwnerActivity(), "cart", "check", params);
                                }
                            }else
                            {
                                //购物车数量
                                EDealCartCount dealCartCount = new EDealCartCount();
                                dealCartCount.setCartNum(actModel.getCart_num());
                                SDEventManager.post(dealCartCount);
                                SDToast.showToast("加入购物车成功");
                            }
                        }
                        ((BaseActivity) getOwnerActivity()).dismissProgressDialog();
                    }
                });
            }
        }
    }
    //根据选中的规格id更新提交参数deal_attr
    private void updateCommitParams(List<String> selectBig_ids, String selectSmall_ids)
    {
        deal_attr.clear();
        if(!TextUtils.isEmpty(selectSmall_ids))
        {
            String[] smallIDs = selectSmall_ids.split("_");
            if(selectBig_ids!=null&&selectBig_ids.size()==smallIDs.length)
            {
                for (int i = 0; i < selectBig_ids.size(); i++)
                {
                    deal_attr.put(selectBig_ids.get(i),smallIDs[i]);
                }
            }
        }
    }

    /**
     * Rebuilds header, price, stock and the caller's labels from list, the per-group "group_value"
     * strings. For names 颜色 and 尺寸, ["0_1", ""] leaves allSelected false and s1 "请选择 尺寸 ".
     */
    private void updateState(String json, String[] list)
    {
        String count = null;
        //记录所有的bigid
        List<String> selectBig_ids = new ArrayList<>();
        allSelected = true;
        //在没有选择规格的时候显示，用来记录显示字符串
        s1 = new StringBuilder("请选择 ");
        boolean hasSelected = false;
        StringBuilder s2 = new StringBuilder("已选择 ");
        for(int i = 0; i < list.length; i++)
        {
            if(TextUtils.isEmpty(list[i]))
            {
                allSelected = false;
                s1.append(specName.get(i)).append(" ");
            }else
            {
                hasSelected = true;
                String[] tmp = list[i].split("_");
                // The two indexes pick the group in mSpecs and the value in its attr_list.
                int bigIndex = Integer.parseInt(tmp[0]);
                int smallIndex = Integer.parseInt(tmp[1]);
                selectedSpec[bigIndex] = mSpecs.get(bigIndex).getAttr_list().get(smallIndex);
                selectBig_ids.add(mSpecs.get(bigIndex).getId());
                s2.append(selectedSpec[bigIndex].getName()).append(" ");
            }
        }
        String formatString = "";
        double newPrice = 0;
        // Any missing group resets the price and stock to the deal's base values.
        if(!allSelected)
        {
            setPrice(price);
            setCount(max_stock);
            setSpec(s1.toString());
        }else
        {
            setSpec(s2.toString());
            StringBuilder sb = new StringBuilder();
            // Joins the ids of the chosen values with "_" to form the combination key.
            for(DealDetailActModel.DealAttrBean.AttrListBean model : selectedSpec)
            {
                if(model!= null)
                {
                    sb.append(model.getId()).append("_");
                }
            }

            formatString = sb.substring(0, sb.length() - 1);
            if(!TextUtils.isEmpty(formatString))
            {
                // Sorting makes the key independent of selection order: ids 15 and 12 give
                // "12_15".
                if(formatString.contains("_"))
                {
                    String[] tmp = formatString.split("_");
                    StringBuilder stringBuilder = new StringBuilder();
                    List<Integer> ids = new ArrayList<>();
                    for(String s : tmp)
                    {
                        ids.add(Integer.parseInt(s));
                    }
                    Collections.sort(ids);
                    for(int i = 0; i < ids.size(); i++)
                    {
                        stringBuilder.append(ids.get(i));
                        if(i < ids.size()-1)
                        {
                            stringBuilder.append("_");
                        }
                    }
                    formatString = stringBuilder.toString();
                }
            }
            // The key is searched for as a quoted key in the combination json. With no match the
            // method returns before any event is posted, so the header and callers keep their
            // previous state.
            int formatIndex = json.indexOf("\"" + formatString + "\":");
            if(formatIndex == -1)
            {
                return;
            }
            // Skips the quoted key and the separator after it and
            // cuts up to the add_balance_price field. The appended "}" closes the object, so only
            // the fields before that marker are parsed.
            int startId = formatIndex+formatString.length() + 3;
            int endId = json.indexOf(",\"add_balance_price",startId);
            if(endId != -1)
            {
                String formatItem = json.substring(startId, endId);
                DealAttrModel model = JsonUtil.json2Object(formatItem + "}", DealAttrModel.class);
                // stock_cfg is this combination's stock; "-1" means unlimited.
                count = model.getStock_cfg();
                // The combination price is added to the base price. Base "10.00" plus "2.5" shows
                // 12.5 after rounding to two places.
                newPrice = Double.parseDouble(model.getPrice()) + Double.parseDouble(price);
                setPrice(String.valueOf(SDNumberUtil.round2(newPrice,2)));

                if(count.equals("-1"))
                {
                    count = "不限";
                }
                setCount(count);
            }
        }
        // The deal detail dialog reports the "已选择 ..." text and refreshes deal_attr. Because
        // formatString stays empty when a group is missing, deal_attr is then emptied.
        if(isFromDealDetail)
        {
            EFormatedSelectSpec e = new EFormatedSelectSpec(hasSelected,s2.toString());
            //更新提交参数
            updateCommitParams(selectBig_ids,formatString);
            SDEventManager.post(e);
        }else
        {
            // Best-combination path. The posted text cuts the first three characters (the 已选择
            // label), keeping a leading space. newPrice stays 0 unless a combination entry was
            // parsed.
            if(defaultSpecs == null)
            {
                SDEventManager.post(
                        new ECombinationSpec(SDNumberUtil.round2(newPrice, 2),position, allSelected, s2.toString().substring(3, s2.length()), selectedSpec));
                if(allSelected)
                {
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.text_content);
                    SDViewBinder.setTextView(tvSelectSpecs, s2.toString().substring(3, s2.length()));
                }else
                {
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.main_color);
                    SDViewBinder.setTextView(tvSelectSpecs, "选择商品属性");
                }
            }else
            {
                // Shop-cart path acts only on a full selection. The tags carry the combination key
                // and price for the cart to read, and unlimited stock is sent as
                // Integer.MAX_VALUE.
                if(allSelected)
                {
                    tvSelectSpecs.setTag(formatString);
                    tvShopCartStr.setTag(SDNumberUtil.round2(newPrice,2));
                    SDViewUtil.setTextViewColorResId(tvSelectSpecs, R.color.text_title);
                    SDViewBinder.setTextView(tvSelectSpecs, "规格:"+s2.toString().substring(3,s2.length()));
                    SDViewBinder.setTextView(tvShopCartStr,"规格:"+s2.toString().substring(3,s2.length()));
                    SDEventManager.post(new EShopCartSpecsChange("不限".equals(count) ? Integer.MAX_VALUE : Integer.parseInt(count), storeIndex, position));
                }
            }
        }

    }


    /**
     * Keeps num in step with the stepper and pulls any value above a numeric tmpStock back down to
     * it.
     */
    private void setNumberCount()
    {
        num = numberCount.getNumber();
        numberCount.setOnValueChangeListener(new AddAndSubNumberView.OnValueChangeListener()
        {

            @Override
            public void onchange(View v, int value)
            {
                num = value;
                if(tmpStock != null && !tmpStock.equals("不限"))
                {
                    if(value > Integer.parseInt(tmpStock))
                    {
                        numberCount.setNumber(Integer.parseInt(tmpStock));
                    }
                }
            }
        });
    }


    /**
     * Accepted only by the dialog whose position matches the event.
     */
    public void onEventMainThread(ECombinationSelect event)
    {
        if(position == event.getPosition())
        {
            beforeUpdate(event);
            updateState(combination,selected_index);
        }
    }
    /**
     * Accepted only by the deal detail dialog, whose position is -1.
     */
    public void onEventMainThread(ESelectedSpec event)
    {
        if(position == -1)
        {
            beforeUpdate(event);
            updateState(combination,selected_index);
        }
    }
    /**
     * Accepted only by the shop-cart dialog for the matching row.
     */
    public void onEventMainThread(EShopCartSelect event)
    {
        if(position == event.getPosition())
        {
            beforeUpdate(event);
            updateState(combination, selected_index);
        }
    }

    /**
     * Applies one click to the selection arrays. Selecting "1_3" stores it in slot 1; deselecting
     * it clears slot 1 in both arrays. An empty string is ignored.
     */
    private void beforeUpdate(ECommonSpecsSelect event)
    {
        String selected = event.getSelected();
        boolean toSelected = event.isToSelected();
        if(!TextUtils.isEmpty(selected))
        {
            int bigIndex = Integer.parseInt(selected.split("_")[0]);
            if(toSelected)
            {
                selected_index[bigIndex] = selected;
            }else
            {
                selected_index[bigIndex] = "";
                selectedSpec[bigIndex] = null;
            }
        }
    }


    /**
     * Buy-now adds to the cart and jumps in the deal styles, adds without jumping in
     * DEAL_ADD_CART, and hides otherwise. Add-cart adds without jumping in the deal styles and
     * hides in SHOP_CART.
     */
    private View.OnClickListener defalutBottomListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.btn_bug_now)
            {
                switch (dialogStyle)
                {
                    case DEAL_SELECT_SPECS:
                    case DEAL_BUY_NOW:
                        requestAddCart( getOwnerActivity(),true);
                        break;
                    case DEAL_ADD_CART:
                        requestAddCart( getOwnerActivity(),false);
                        break;
                    case BEST_COMBINATION:
                        hide();
                        break;
                    case SHOP_CART:
                        hide();
                        break;
                }
            } else if (v.getId() == R.id.btn_add_cart)
            {
                switch (dialogStyle)
                {
                    case DEAL_SELECT_SPECS:
                    case DEAL_BUY_NOW:
                    case DEAL_ADD_CART:
                        requestAddCart( getOwnerActivity(),false);
                        break;
                    case SHOP_CART:
                        hide();
                        break;
                }
            }
        }
    };
    //该枚举为规格弹窗的型态
    public enum DialogStyle
    {
        DEAL_SELECT_SPECS,//表示详情页点击出现弹窗
        /**
         * Same bottom bar as DEAL_SELECT_SPECS, but an incomplete selection shows the generic
         * prompt.
         */
        DEAL_BUY_NOW,
        /**
         * Single confirm button that adds to the cart without jumping.
         */
        DEAL_ADD_CART,
        BEST_COMBINATION,//表示在最优购页面点击加号出现的弹窗
        SHOP_CART//表示在购物车页面点击已选规格出现弹窗
    }
    /**
     * ButterKnife sets click listeners on these views. The constructors then replace those on the
     * two buttons, and initView replaces the one on empty_view, because a view keeps one click
     * listener. After a full setup, only iv_cancel still reaches this method.
     */
    @OnClick({R.id.empty_view, R.id.iv_cancel, R.id.btn_add_cart, R.id.btn_bug_now})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_add_cart:
                break;
            case R.id.btn_bug_now:
                break;
        }
    }



}
