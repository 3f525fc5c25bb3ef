/*
 * Extends ApiResult with banner and transaction lists of ArticleResponse plus a next flag.
 */
package com.pelrerio.app.network.result;

import java.util.List;

public class IndexApiResponse extends ApiResult {

   /**
    * Both lists are package-private. Code outside this package must use the getters and setters.
    */
   List<ArticleResponse>banners;
   List<ArticleResponse>transactions;
   private boolean next;
    public List<ArticleResponse> getBanners() {
        return banners;
    }

    public void setBanners(List<ArticleResponse> banners) {
        this.banners = banners;
    }

    public List<ArticleResponse> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<ArticleResponse> transactions) {
        this.transactions = transactions;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }
}
