/*
 * Names four lock kinds, each carrying a fixed int from 0 to 3 that getLockGroup returns. Unlike
 * ordinal(), the explicit field does not change if the constants are reordered.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects;

public enum LockTypeEnum {
    SIMPLE(0),
    LIMIT(1),
    LIST(2),
    FULLOCK(3);

    private final int lockGroup;

    LockTypeEnum(int lockGroup) {
        this.lockGroup = lockGroup;
    }

    public int getLockGroup() {
        return this.lockGroup;
    }

}
