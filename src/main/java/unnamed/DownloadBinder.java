/*
 * Binder that DownloadServiceConnection casts to after binding, handing bound clients the running
 * DownloadService instance directly.
 */
package unnamed;

import android.os.Binder;

import com.drasarel.module.download.DownloadService;

public class DownloadBinder extends Binder {
    final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public DownloadService getService() {
        return service;
    }

}
