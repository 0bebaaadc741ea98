// Stand-in for RxCache (com.zchu.rxcache): the builder BaseFactory runs. The cache is never read from or written
// to, so build() only makes the disk folder.
package com.zchu.rxcache;

import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;

public class RxCache {
    private RxCache() {
    }

    public static class Builder {
        private int appVersion;
        private File diskDir;
        private boolean debug;
        private GsonDiskConverter diskConverter;
        private long diskMax;

        public Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder diskDir(File diskDir) {
            this.diskDir = diskDir;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder diskConverter(GsonDiskConverter diskConverter) {
            this.diskConverter = diskConverter;
            return this;
        }

        public Builder diskMax(long diskMax) {
            this.diskMax = diskMax;
            return this;
        }

        public RxCache build() {
            if (diskDir != null) diskDir.mkdirs();
            return new RxCache();
        }
    }
}
