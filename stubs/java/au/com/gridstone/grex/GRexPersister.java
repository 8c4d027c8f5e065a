// Stand-in for the G-Rex library (not served by any registry here): reads and writes files below a
// base folder through a Converter, each call as an rx.Observable that does its work on subscribe.
package au.com.gridstone.grex;

import au.com.gridstone.grex.converters.Converter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

public class GRexPersister {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File root;
    private final Converter converter;

    public GRexPersister(File root, Converter converter) {
        this.root = root;
        this.converter = converter;
    }

    /**
     * Reads relPath as a JSON list of type. The converter gets the type List&lt;type&gt;, so an
     * adapter registered for that list type is used. Emits null when the file does not exist.
     */
    public <T> Observable<List<T>> getList(String relPath, Class<T> type) {
        return read(relPath, new ListType(type), true);
    }

    /**
     * Reads relPath as one value of type. When the file does not exist it emits null if
     * nullIfAbsent is true, else it ends in a FileNotFoundException.
     */
    public <T> Observable<T> get(String relPath, Class<T> type, boolean nullIfAbsent) {
        return read(relPath, type, nullIfAbsent);
    }

    /** Writes value to relPath, replacing the file, then emits value. */
    public <T> Observable<T> put(final String relPath, final T value) {
        return fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                File file = new File(root, relPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                Writer writer = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
                try {
                    converter.write(value, writer);
                } finally {
                    writer.close();
                }
                return value;
            }
        });
    }

    private <T> Observable<T> read(final String relPath, final Type type, final boolean nullIfAbsent) {
        return fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                File file = new File(root, relPath);
                if (!file.exists() && nullIfAbsent) {
                    return null;
                }
                Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8);
                try {
                    return converter.<T>read(reader, type);
                } finally {
                    reader.close();
                }
            }
        });
    }

    private static <T> Observable<T> fromCallable(final Callable<T> callable) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T value;
                try {
                    value = callable.call();
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /** The type java.util.List&lt;element&gt;. */
    private static final class ListType implements ParameterizedType {
        private final Type element;

        ListType(Type element) {
            this.element = element;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{element};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType that = (ParameterizedType) other;
            return that.getOwnerType() == null && List.class.equals(that.getRawType())
                    && Arrays.equals(getActualTypeArguments(), that.getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(getActualTypeArguments()) ^ List.class.hashCode();
        }
    }
}
