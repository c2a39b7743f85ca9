// Stands for AndroidX Activity's ActivityResult: the result code and data an activity returned.
package activityresult;

import android.content.Intent;

public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
