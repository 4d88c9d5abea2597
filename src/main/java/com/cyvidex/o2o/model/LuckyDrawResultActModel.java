/*
 * Holds one lucky-draw result, the prize id and draw state, wrapped in a nested object.
 */
package com.cyvidex.o2o.model;

/**
 * 优惠券奖励model
 */

public class LuckyDrawResultActModel extends BaseActModel {
    /**
     * Despite its name, this is a single object, not a list; it is null until set.
     */
    private LuckyDrawResultModel deal_list;

    public LuckyDrawResultModel getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(LuckyDrawResultModel deal_list) {
        this.deal_list = deal_list;
    }

    public static class LuckyDrawResultModel {
        /**
         * prize_id : 5
         * draw_state : 3
         */

        private int prize_id;
        /**
         * Both ints read 0 until set, so an unset prize or state looks the same as 0.
         */
        private int draw_state;


        public int getPrize_id() {
            return prize_id;
        }

        public void setPrize_id(int prize_id) {
            this.prize_id = prize_id;
        }

        public int getDraw_state() {
            return draw_state;
        }

        public void setDraw_state(int draw_state) {
            this.draw_state = draw_state;
        }
    }
}
