/*
 * Jump data that opens SearchActivity with the keywords to search for.
 */
package com.letv.android.letvlive.jump.model.internal;

import com.letv.android.letvlive.view.SearchActivity;

/**
 * 搜索页面的跳转实体类
 */
public class SearchJumpModel extends BaseJumpModel {
    private static final long serialVersionUID = -5288137522844956527L;
    /** 搜索的关键字 */
    private String searchWords;

    public SearchJumpModel() {
        setWhichActivity(SearchActivity.class);
    }

    /**
     * Null until setSearchWords is called; the class supplies no default keywords.
     */
    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }
}
