/*
 * Read-only model of a saved article from the server: id, title, body, author, icon, creation date
 * and URL. There are no setters and no constructor arguments, so values come only from code that
 * writes the fields directly, such as a reflection-based JSON parser.
 */
package com.pelrerio.app.network.result;

/**
 * 收藏的文章
 */
public class ArticleResponse {
    private long id;
    private String title;
    private String body;
    private String author;
    private String icon;
    private String createDate;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getAuthor() {
        return author;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUrl() {
        return url;
    }
}
