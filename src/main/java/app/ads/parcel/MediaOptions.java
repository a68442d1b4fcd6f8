/*
 * Mutable holder of media option values with public fields and no behaviour; callers set and read
 * the fields directly.
 */
package app.ads.parcel;

import status.ResultStatus;

public final class MediaOptions {

    public boolean enabled;
    public int primaryValue;
    public int secondaryValue;
    public boolean secondaryEnabled;
    public int position;
    public ResultStatus status;
    public boolean customFlag;
}
