package app.constants;

import r3.IntHolder;

public final class Constants {

    /**
     * Final reference: every reader shares this one holder, built with 22.
     */
    public final static IntHolder sharedConstant = new IntHolder(22);
}
