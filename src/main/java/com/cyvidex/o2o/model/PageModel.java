package com.cyvidex.o2o.model;

/**
 * Paging of a list reply, also kept by screens as the page to request next.
 * page : 1
 * page_total : 3
 * page_size : 10
 */
public class PageModel {

    private int page = 1;
    /** The last page that a reply brought; a page whose load failed is asked for again. */
    private int loaded = 1;
    private int page_total;
    private int page_size;

    /**
     * Moves to the page after the last one loaded; false when the last page is already loaded.
     */
    public boolean increment() {
        if (loaded < page_total) {
            page = loaded + 1;
            return true;
        }
        return false;
    }

    public void resetPage() {
        page = 1;
    }

    /**
     * Takes over the paging of a reply.
     */
    public void update(PageModel model) {
        if (model != null) {
            page = loaded = model.page;
            page_total = model.page_total;
            page_size = model.page_size;
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
