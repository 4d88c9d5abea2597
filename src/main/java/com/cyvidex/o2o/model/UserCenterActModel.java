/*
 * Holds what the user centre page shows: identity, balance and score, several pending-item counts,
 * and a MobileuccenterBean with four menu groups. Login status, score and the mobile-empty flag
 * are ints defaulting to 0, while money and every count are Strings, so arithmetic on them needs
 * parsing and a null count fails that parse. The four groups use three row types: the order and fx
 * menus have separate but identical row classes, and the administration group reuses the service
 * row class.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 会员中心 (requestUserCenterWapIndex); user_login_status 1 = logged in
 */
public class UserCenterActModel extends BaseActModel {

    /**
     * Defaults to 0, which is not the logged-in value, so an object whose status was never set
     * reads as not logged in.
     */
    private int user_login_status;
    private String user_name;
    private String user_avatar;
    private String user_group;
    private String group_id;
    /**
     * svip_end_time is kept as a String with no date parsing here.
     */
    private String svip_end_time;
    /**
     * Money stays a String, so its decimal text is neither rounded nor converted by this class.
     */
    private String user_money;
    /**
     * Score is an int while money is a String, so the two need different handling when shown or
     * compared.
     */
    private int user_score;
    /**
     * An int flag rather than a boolean, so any value is possible and tests must pick which value
     * they check for.
     */
    private int user_mobile_empty;
    /**
     * These pending counts are Strings; an empty or null one must be handled before converting it
     * to a number, or the parse throws.
     */
    private String not_read_msg;
    private String not_pay_order_count;
    private String wait_confirm;
    private String wait_dp_count;
    /**
     * The new_* fields are kept as Strings, so checking them means comparing text, and null
     * matches nothing.
     */
    private String new_ecv;
    private String new_coupon;
    private String new_youhui;
    private String new_event;
    /**
     * is_user_fx is a String flag, not a boolean, so it is tested by text comparison and is null
     * when never set.
     */
    private String is_user_fx;
    private String coupon_name;
    /**
     * Single holder for all four menu groups; if it is null, none of the menus can be reached.
     */
    private MobileuccenterBean mobileuccenter;

    public int getUser_login_status() {
        return user_login_status;
    }

    public void setUser_login_status(int user_login_status) {
        this.user_login_status = user_login_status;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(String svip_end_time) {
        this.svip_end_time = svip_end_time;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public int getUser_mobile_empty() {
        return user_mobile_empty;
    }

    public void setUser_mobile_empty(int user_mobile_empty) {
        this.user_mobile_empty = user_mobile_empty;
    }

    public String getNot_read_msg() {
        return not_read_msg;
    }

    public void setNot_read_msg(String not_read_msg) {
        this.not_read_msg = not_read_msg;
    }

    public String getNot_pay_order_count() {
        return not_pay_order_count;
    }

    public void setNot_pay_order_count(String not_pay_order_count) {
        this.not_pay_order_count = not_pay_order_count;
    }

    public String getWait_confirm() {
        return wait_confirm;
    }

    public void setWait_confirm(String wait_confirm) {
        this.wait_confirm = wait_confirm;
    }

    public String getWait_dp_count() {
        return wait_dp_count;
    }

    public void setWait_dp_count(String wait_dp_count) {
        this.wait_dp_count = wait_dp_count;
    }

    public String getNew_ecv() {
        return new_ecv;
    }

    public void setNew_ecv(String new_ecv) {
        this.new_ecv = new_ecv;
    }

    public String getNew_coupon() {
        return new_coupon;
    }

    public void setNew_coupon(String new_coupon) {
        this.new_coupon = new_coupon;
    }

    public String getNew_youhui() {
        return new_youhui;
    }

    public void setNew_youhui(String new_youhui) {
        this.new_youhui = new_youhui;
    }

    public String getNew_event() {
        return new_event;
    }

    public void setNew_event(String new_event) {
        this.new_event = new_event;
    }

    public String getIs_user_fx() {
        return is_user_fx;
    }

    public void setIs_user_fx(String is_user_fx) {
        this.is_user_fx = is_user_fx;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public MobileuccenterBean getMobileuccenter() {
        return mobileuccenter;
    }

    public void setMobileuccenter(MobileuccenterBean mobileuccenter) {
        this.mobileuccenter = mobileuccenter;
    }

    /**
     * the menus of the user centre; type picks the screen a row opens
     */
    public static class MobileuccenterBean {

        /**
         * Each group is separate: any of the four may be null while the others are set.
         */
        private OrderManagerBean orderManager;
        private FxNavBean fx_nav;
        private ServiceBean service;
        private AdministrationBean administration;

        public OrderManagerBean getOrderManager() {
            return orderManager;
        }

        public void setOrderManager(OrderManagerBean orderManager) {
            this.orderManager = orderManager;
        }

        public FxNavBean getFx_nav() {
            return fx_nav;
        }

        public void setFx_nav(FxNavBean fx_nav) {
            this.fx_nav = fx_nav;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public AdministrationBean getAdministration() {
            return administration;
        }

        public void setAdministration(AdministrationBean administration) {
            this.administration = administration;
        }

        /**
         * Order menu rows are MenuBean, each with a name, img, num text, an int type and a url.
         */
        public static class OrderManagerBean {

            private List<MenuBean> menu;

            public List<MenuBean> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBean> menu) {
                this.menu = menu;
            }

            public static class MenuBean {

                private String name;
                private String img;
                /**
                 * num is a String, so treating it as a count needs parsing, and empty text fails
                 * that parse.
                 */
                private String num;
                /**
                 * An int defaulting to 0, so a row sent without a type carries 0 and is handled as
                 * whatever 0 selects.
                 */
                private int type;
                /**
                 * url is stored as given; each row holds both type and url, and this class does
                 * not choose between them.
                 */
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Fx menu rows use MenuBeanX, which has exactly the same fields as MenuBean but is a
         * separate class, so a list of one cannot be passed where the other is expected; code
         * shared by both menus must be written twice or copy fields across.
         */
        public static class FxNavBean {

            private List<MenuBeanX> menu;

            public List<MenuBeanX> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBeanX> menu) {
                this.menu = menu;
            }

            /**
             * Field-for-field copy of MenuBean; a change to one row type is not reflected in the
             * other.
             */
            public static class MenuBeanX {

                private String name;
                private String img;
                private String num;
                private int type;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Service rows use ListBeanX: name, a tip string, an int type and a url, with no img or
         * num, unlike the menu rows.
         */
        public static class ServiceBean {

            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {

                private String name;
                /**
                 * tip is free text; these rows have no img field, so an icon cannot come from
                 * here.
                 */
                private String tip;
                /**
                 * Same int type with a default of 0 as the menu rows.
                 */
                private int type;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Administration reuses ServiceBean.ListBeanX for its rows, so both groups change together
         * if that class changes, and rows can move between the two lists without conversion.
         */
        public static class AdministrationBean {

            private List<ServiceBean.ListBeanX> list;

            public List<ServiceBean.ListBeanX> getList() {
                return list;
            }

            public void setList(List<ServiceBean.ListBeanX> list) {
                this.list = list;
            }
        }
    }
}
