/*
 * Callbacks a host forwards: stopping a job, starting a job and receiving an intent.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobDelegate {
    boolean onStopJob(int i);

    void onStartJob(JobParameters jobParameters);

    void onReceive(Intent intent);
}
