/*
 * Holds one chat entry as a plain mutable bean for a multi-item RecyclerView adapter. getItemType
 * reports direct, so the adapter picks a layout from direct, while type is a separate value that
 * the bean only stores. Fields are grouped by payload: text, image, audio and gift. Nothing ties
 * these groups to type or direct, so callers decide which group to fill and which to read. Unset
 * strings stay null and unset ints stay 0.
 */
package com.cydabex.space.been.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChatListData implements MultiItemEntity {

    /**
     * Returned by getItemType, so it must match a view type key the adapter has registered; it
     * defaults to 0 when never set.
     */
    private int direct;
    /**
     * Kept apart from direct and never read by getItemType, so changing it does not change which
     * layout an item gets.
     */
    private int type;
    // 用户头像
    private String imageUrl;
    // 用户昵称
    private String name;
    // 消息时间
    private String time;
    // 是否已读
    private boolean readStatus;
    // 文字消息
    private String content;
    // 图片消息
    private String mediaImageUrl;
    /**
     * Image dimensions and size default to 0 when unset; the bean stores whatever it is given,
     * with no validation or unit conversion.
     */
    private int mediaImageWidth;
    private int mediaImageHeight;
    private int mediaImageSize;
    // 语音消息
    private String mediaAudioUrl;
    /**
     * Duration and size of the audio payload, stored as given, with units decided by whoever fills
     * the bean.
     */
    private int mediaAudioDur;
    private int mediaAudioSize;
    //礼物
    private String giftId;
    private String giftImageUrl;
    private String giftName;
    /**
     * Held as text rather than a number, so any ordering or arithmetic on it must parse it first.
     */
    private String giftDegree;

    /**
     * Each item's view type is its direct value, so two items with the same direct share one
     * layout regardless of type.
     */
    @Override
    public int getItemType() {
        return direct;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId( String giftId ) {
        this.giftId = giftId;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl( String giftImageUrl ) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName( String giftName ) {
        this.giftName = giftName;
    }

    public String getGiftDegree() {
        return giftDegree;
    }

    public void setGiftDegree( String giftDegree ) {
        this.giftDegree = giftDegree;
    }

    public String getMediaAudioUrl() {
        return mediaAudioUrl;
    }

    public void setMediaAudioUrl( String mediaAudioUrl ) {
        this.mediaAudioUrl = mediaAudioUrl;
    }

    public int getMediaAudioSize() {
        return mediaAudioSize;
    }

    public void setMediaAudioSize( int mediaAudioSize ) {
        this.mediaAudioSize = mediaAudioSize;
    }

    public int getMediaAudioDur() {
        return mediaAudioDur;
    }

    public void setMediaAudioDur( int mediaAudioDur ) {
        this.mediaAudioDur = mediaAudioDur;
    }

    public String getTime() {
        return time;
    }

    public void setTime( String time ) {
        this.time = time;
    }

    public String getMediaImageUrl() {
        return mediaImageUrl;
    }

    public void setMediaImageUrl( String mediaImageUrl ) {
        this.mediaImageUrl = mediaImageUrl;
    }

    public int getMediaImageWidth() {
        return mediaImageWidth;
    }

    public void setMediaImageWidth( int mediaImageWidth ) {
        this.mediaImageWidth = mediaImageWidth;
    }

    public int getMediaImageHeight() {
        return mediaImageHeight;
    }

    public void setMediaImageHeight( int mediaImageHeight ) {
        this.mediaImageHeight = mediaImageHeight;
    }

    public int getMediaImageSize() {
        return mediaImageSize;
    }

    public void setMediaImageSize( int mediaImageSize ) {
        this.mediaImageSize = mediaImageSize;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect( int direct ) {
        this.direct = direct;
    }

    /**
     * Defaults to false until setReadStatus is called.
     */
    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus( boolean readStatus ) {
        this.readStatus = readStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl( String imageUrl ) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType( int type ) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent( String content ) {
        this.content = content;
    }
}
