package ge.technical.ios13;

import android.graphics.drawable.Drawable;

/**
 * One entry of the app pages: a built-in entry (package "system") or an installed app.
 */
public class appItems {
    Drawable imgIcon;
    String name;
    String packageName;
    int pageName;

    public Drawable getImgIcon() {
        return imgIcon;
    }

    public void setImgIcon(Drawable imgIcon) {
        this.imgIcon = imgIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPageName() {
        return pageName;
    }

    public void setPageName(int pageName) {
        this.pageName = pageName;
    }
}
