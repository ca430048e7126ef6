package com.pritanor.model.bean;

/**
 * One ad: its image with its pixel size, and the content it links to.
 */
public class AdBean {

    private String img;
    private int width;
    private int height;
    /**
     * The kind of content the ad opens; Utils.showContentByType routes on it.
     */
    private String type;
    /**
     * The id of the content the ad opens.
     */
    private int contentId;
    /**
     * The content's name: a hot-sale ad's caption, a category ad's title.
     */
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
