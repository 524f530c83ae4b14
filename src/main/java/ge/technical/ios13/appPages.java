package ge.technical.ios13;

/**
 * One app page. pageAdapter shows one page per entry and reads no number from it.
 */
public class appPages {
    int name;

    public void setName(int name) {
        this.name = name;
    }
}
