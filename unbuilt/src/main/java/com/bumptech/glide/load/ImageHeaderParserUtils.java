/*
 * Asks a list of ImageHeaderParser, in order, for an image's orientation or type, and returns the
 * first answer that one of them recognises. Each source kind (stream, ByteBuffer, file-descriptor
 * rewinder) wraps the parser call in a callback that rewinds the source when it finishes. The
 * loops d and h then call that callback for one parser after another, until a result is not -1 or
 * UNKNOWN. The rewinding lets each parser read the header from the start.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ByteBufferUtil;

public final class ImageHeaderParserUtils {

    public static int getOrientation(List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool pool) throws IOException {
        InputStream bufferedIs;
        if (inputStream == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a RecyclableBufferedInputStream that takes
        // its arrays from pool, so that reset works.
        if (inputStream.markSupported()) {
            bufferedIs = inputStream;
        } else {
            bufferedIs = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // A parser may read up to 5242880 bytes and reset still returns to this mark. If a parser
        // reads past that limit, reset may throw IOException.
        bufferedIs.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(bufferedIs, pool);
                } finally {
                    // Resets even when the parser throws, so the stream sits at the mark again.
                    bufferedIs.reset();
                }
            }
        });
    }

    // Returns the first orientation that a parser recognises, or -1
    private static int d(List<ImageHeaderParser> list, g_2 parse) throws IOException {
        // A parser list is tried in order, and an empty list returns -1 without reading anything.
        // If the first parser gives -1 and the second gives 6, the result is 6 and any later
        // parser is not called.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = parse.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same mark, try and reset pattern as the stream orientation variant, but asks for the image
     * type.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool pool) throws IOException {
        InputStream bufferedIs;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (inputStream.markSupported()) {
            bufferedIs = inputStream;
        } else {
            bufferedIs = new RecyclableBufferedInputStream(inputStream, pool);
        }
        bufferedIs.mark(5242880);
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(bufferedIs);
                } finally {
                    bufferedIs.reset();
                }
            }
        });
    }

    /**
     * Rewinds the buffer after each parser, so the next one reads from the start.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(buffer);
                } finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }

    // Returns the first image type that a parser recognises, or UNKNOWN
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> list, h_2 parse) throws IOException {
        // For parsers giving UNKNOWN and then JPEG, the result is JPEG. An empty list gives
        // UNKNOWN.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = parse.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Callbacks that apply one parser to one source. h_2 yields a type and g_2 yields an
     * orientation.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * No null check applies here. Each parser gets a new FileInputStream on the freshly rewound
     * descriptor, buffered with arrays from pool.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                // Stays null if opening the stream throws, which is why release is guarded.
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    return parser.getOrientation(is, pool);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    // Rewinds again after each attempt, so the next parser, or the caller, finds
                    // the descriptor at its start.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * A null buffer gives -1 without calling any parser.
     */
    public static int getOrientation(List<ImageHeaderParser> list, final ByteBuffer byteBuffer, final ArrayPool pool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(byteBuffer, pool);
                } finally {
                    ByteBufferUtil.rewind(byteBuffer);
                }
            }
        });
    }

    /**
     * Mirrors the rewinder orientation variant: a fresh buffered stream per parser, released
     * afterwards, and the descriptor rewound.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }
}
