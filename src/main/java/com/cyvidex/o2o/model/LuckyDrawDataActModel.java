package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 抽奖数据 (getLuckyDrawDatas): the panel cells and the planned results of the draws
 */
public class LuckyDrawDataActModel extends BaseActModel {

    private String lottery_url;
    private List<LuckyDrawResultModel> draw_list;
    private LuckyDrawModel list;

    public String getLottery_url() {
        return lottery_url;
    }

    public void setLottery_url(String lottery_url) {
        this.lottery_url = lottery_url;
    }

    public List<LuckyDrawResultModel> getDraw_list() {
        return draw_list;
    }

    public void setDraw_list(List<LuckyDrawResultModel> draw_list) {
        this.draw_list = draw_list;
    }

    public LuckyDrawModel getList() {
        return list;
    }

    public void setList(LuckyDrawModel list) {
        this.list = list;
    }

    /**
     * num = draws left (may be null or "null")
     */
    public static class LuckyDrawModel {

        private String num;
        private List<LuckyDrawListModel> deal_list;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<LuckyDrawListModel> getDeal_list() {
            return deal_list;
        }

        public void setDeal_list(List<LuckyDrawListModel> deal_list) {
            this.deal_list = deal_list;
        }

        /**
         * status: 0 谢谢参与, 1 优惠券, 2 实物奖品; youhui_kind "1"/"2"
         */
        public static class LuckyDrawListModel {

            private String id;
            private int status;
            private String info;
            private String preview;
            private String supplier_name;
            private String youhui_kind;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getPreview() {
                return preview;
            }

            public void setPreview(String preview) {
                this.preview = preview;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            public String getYouhui_kind() {
                return youhui_kind;
            }

            public void setYouhui_kind(String youhui_kind) {
                this.youhui_kind = youhui_kind;
            }
        }
    }

    /**
     * prize_id = id of the panel cell won
     */
    public static class LuckyDrawResultModel {

        private int prize_id;

        public int getPrize_id() {
            return prize_id;
        }

        public void setPrize_id(int prize_id) {
            this.prize_id = prize_id;
        }
    }
}
