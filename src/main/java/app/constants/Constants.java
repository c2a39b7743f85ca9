/*
 * Exposes one static final IntHolder, constructed with 22, for shared use.
 */
package app.constants;

import holders.IntHolder;

public final class Constants {

    public final static IntHolder sharedConstant = new IntHolder(22);
}
