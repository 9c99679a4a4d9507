/*
 * Mutable holder for one user review of a place: author name, links and language, relative time
 * text, body text, star rating and a timestamp.
 */
package com.mellefen.maps.entity;

public class Review {
    private String authorName;
    private String authorUrl;
    private String language;
    private String authorProfilePhotoUrl;
    private String relativeTimeDescription;
    private String text;
    /**
     * Primitive, so it reads 0 when never set; json-simple parses whole JSON numbers, such as the
     * stub's rating of 5, as Long.
     */
    private long rating;
    /**
     * Boxed, unlike rating, so a review without a time can be left null rather than read as 0.
     */
    private Long time;

    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }

    public String getAuthorUrl() { return authorUrl; }
    public void setAuthorUrl(String authorUrl) { this.authorUrl = authorUrl; }

    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }

    public String getAuthorProfilePhotoUrl() { return authorProfilePhotoUrl; }
    public void setAuthorProfilePhotoUrl(String authorProfilePhotoUrl) { this.authorProfilePhotoUrl = authorProfilePhotoUrl; }

    public String getRelativeTimeDescription() { return relativeTimeDescription; }
    public void setRelativeTimeDescription(String relativeTimeDescription) { this.relativeTimeDescription = relativeTimeDescription; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public long getRating() { return rating; }
    public void setRating(long rating) { this.rating = rating; }

    public Long getTime() { return time; }
    public void setTime(Long time) { this.time = time; }
}
