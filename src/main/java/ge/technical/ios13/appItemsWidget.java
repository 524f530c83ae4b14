package ge.technical.ios13;

import android.graphics.drawable.Drawable;

/**
 * One card of the widget page.
 */
public class appItemsWidget {
    String title;
    int type;
    String urlId;
    Drawable titleImg;
    String content;
    String imgContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    public Drawable getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(Drawable titleImg) {
        this.titleImg = titleImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgContent(String imgContent) {
        this.imgContent = imgContent;
    }
}
