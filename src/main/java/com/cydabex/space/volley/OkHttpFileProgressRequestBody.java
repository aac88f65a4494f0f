/*
 * OkHttp request body that streams a file into the sink in reads of at most 2048 bytes. After each
 * read it flushes and reports the running byte total to an optional listener. The length and media
 * type come from the file size and the type string given at construction.
 */
package com.cydabex.space.volley;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，写出时把已写出的字节数回调给 ProgressListener
 */
public class OkHttpFileProgressRequestBody extends RequestBody {
    /**
     * Upper bound for one read; each read costs one flush and one progress callback.
     */
    private static final int SEGMENT_SIZE = 2048;

    private File file;
    private String contentType;
    private ProgressListener listener;

    public interface ProgressListener {
        /**
         * @param num 已上传的字节数
         */
        void transferred(long num);
    }

    public OkHttpFileProgressRequestBody(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;
            // read returns -1 at end of file. When every read fills its segment, a 5000-byte file
            // reports 2048, 4096 and then 5000.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                sink.flush();
                if (listener != null) {
                    listener.transferred(total);
                }
            }
        } finally {
            // The file source is closed even when writing to the sink throws.
            if (source != null) {
                source.close();
            }
        }
    }
}
