package ge.technical.ios13;

import android.graphics.drawable.Drawable;

/**
 * One card of the widget page.
 */
public class appItemsWidget {
    String tite;
    int type;
    String urlId;
    Drawable titeImg;
    String content;
    String imgContent;

    public String getTite() {
        return tite;
    }

    public void setTite(String tite) {
        this.tite = tite;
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

    public Drawable getTiteImg() {
        return titeImg;
    }

    public void setTiteImg(Drawable titeImg) {
        this.titeImg = titeImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgContent(String imgContent) {
        this.imgContent = imgContent;
    }
}
