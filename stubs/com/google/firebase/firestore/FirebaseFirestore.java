// Stand-in for the Firebase SDK's FirebaseFirestore (com.google.firebase.firestore; SDK not served here): an in-memory database filled from seed.json.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Documents live in one map keyed by their full path ("coll/doc/coll/doc"). Writes apply at once;
 * task results and snapshot events are handed over on the main thread, later, as the real client
 * does. Whole numbers are stored as Long and decimals as Double, as Firestore returns them.
 */
public class FirebaseFirestore {

    private static final String SEED_RESOURCE = "seed.json";
    private static FirebaseFirestore instance;
    private static Executor fallbackExecutor;

    private final Object lock = new Object();
    /** Sorted, so the documents of one collection come out ordered by id, as in Firestore. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private boolean started;

    private FirebaseFirestore() {
        loadSeed();
    }

    /**
     * Unlike the real one, which throws IllegalStateException until a default FirebaseApp exists,
     * this needs no app; the first call also reads seed.json, and a seed that cannot be parsed
     * makes this call throw.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * Puts the shared instance back to the seed's documents and default settings, and drops every
     * snapshot listener. For tests: Robolectric keeps statics from one test to the next.
     */
    public static void resetToSeed() {
        FirebaseFirestore firestore = getInstance();
        synchronized (firestore.lock) {
            for (Registration registration : firestore.registrations) {
                registration.active = false;
            }
            firestore.registrations.clear();
            firestore.documents.clear();
            firestore.settings = new FirebaseFirestoreSettings.Builder().build();
            firestore.started = false;
            firestore.loadSeed();
        }
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(this, checkPath(collectionPath, true));
    }

    /**
     * Settings can change only before the first read, write or listener; after that the same
     * settings may be set again, but different ones are refused.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (settings == null) {
            throw new NullPointerException("Provided settings must not be null.");
        }
        synchronized (lock) {
            if (started && !this.settings.equals(settings)) {
                throw new IllegalStateException("FirebaseFirestore is already in use; its settings"
                        + " can only be changed before any other call.");
            }
            this.settings = settings;
        }
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        synchronized (lock) {
            return settings;
        }
    }

    /**
     * Runs the function at once, with no other read or write coming between, and then applies its
     * updates. The task fails with what the function throws, and then nothing is written.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        if (updateFunction == null) {
            throw new NullPointerException("Provided transaction update function must not be null.");
        }
        synchronized (lock) {
            Transaction transaction = new Transaction(this);
            TResult result;
            try {
                // The function runs once, on the calling thread, with the store's lock held; the
                // real client runs it on a background thread and may run it several times when
                // documents it read change before the commit.
                result = updateFunction.apply(transaction);
            } catch (Exception e) {
                return answer(null, e);
            }
            String missing = transaction.commit();
            if (missing != null) {
                return answer(null, new FirebaseFirestoreException("NOT_FOUND: No document to update: " + missing));
            }
            return answer(result, null);
        }
    }

    // ---- store, used by the references of this package ----

    DocumentSnapshot snapshot(String documentPath) {
        synchronized (lock) {
            started = true;
            Map<String, Object> data = documents.get(documentPath);
            return new DocumentSnapshot(documentPath, data == null ? null : copyMap(data));
        }
    }

    List<QueryDocumentSnapshot> collectionSnapshots(String collectionPath) {
        String prefix = collectionPath + "/";
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (lock) {
            started = true;
            for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix).entrySet()) {
                String path = entry.getKey();
                if (!path.startsWith(prefix)) {
                    break;
                }
                if (path.indexOf('/', prefix.length()) < 0) {
                    result.add(new QueryDocumentSnapshot(path, copyMap(entry.getValue())));
                }
            }
        }
        return result;
    }

    /** Replaces the document's fields. */
    void write(String documentPath, Map<String, Object> data) {
        synchronized (lock) {
            started = true;
            documents.put(documentPath, data);
            notifyListeners(documentPath);
        }
    }

    /** Changes the given fields of an existing document; false when there is no document. */
    boolean update(String documentPath, Map<String, Object> fields) {
        synchronized (lock) {
            started = true;
            Map<String, Object> data = documents.get(documentPath);
            if (data == null) {
                return false;
            }
            // Keys are put in as given, so a dotted key such as "a.b" becomes one top-level field,
            // whereas the real client takes it as a path and changes field b inside map a;
            // DocumentSnapshot.get here reads "a.b" as that nested path and so does not find such
            // a field.
            data.putAll(fields);
            notifyListeners(documentPath);
            return true;
        }
    }

    ListenerRegistration listen(String documentPath, EventListener<DocumentSnapshot> listener) {
        final Registration registration = new Registration(documentPath, listener);
        synchronized (lock) {
            started = true;
            registrations.add(registration);
            registration.deliver(snapshot(documentPath));
        }
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (lock) {
                    registration.active = false;
                    registrations.remove(registration);
                }
            }
        };
    }

    private void notifyListeners(String documentPath) {
        for (Registration registration : registrations) {
            if (registration.path.equals(documentPath)) {
                registration.deliver(snapshot(documentPath));
            }
        }
    }

    private static final class Registration {
        final String path;
        final EventListener<DocumentSnapshot> listener;
        volatile boolean active = true;

        Registration(String path, EventListener<DocumentSnapshot> listener) {
            this.path = path;
            this.listener = listener;
        }

        void deliver(final DocumentSnapshot snapshot) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        listener.onEvent(snapshot, null);
                    }
                }
            });
        }
    }

    // ---- tasks and threads ----

    /** A task that completes on the main thread with the result, or fails with the error. */
    static <T> Task<T> answer(final T result, final Exception error) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    source.setException(error);
                } else {
                    source.setResult(result);
                }
            }
        });
        return source.getTask();
    }

    /** Posts to the main looper; on a plain JVM without one, to a single background thread. */
    static void onMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            new Handler(mainLooper).post(runnable);
            return;
        }
        synchronized (FirebaseFirestore.class) {
            if (fallbackExecutor == null) {
                fallbackExecutor = Executors.newSingleThreadExecutor(r -> {
                    Thread thread = new Thread(r, "firestore-callbacks");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
        fallbackExecutor.execute(runnable);
    }

    // ---- paths ----

    /** Checks the segments and their count: odd for a collection, even for a document. */
    static String checkPath(String path, boolean collection) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path
                        + "). Paths must not be empty, begin or end with '/', or contain '//'.");
            }
        }
        if ((segments.length % 2 == 1) != collection) {
            throw new IllegalArgumentException("Invalid " + (collection ? "collection" : "document")
                    + " reference. " + (collection ? "Collection" : "Document")
                    + " references must have an " + (collection ? "odd" : "even")
                    + " number of segments, but " + path + " has " + segments.length);
        }
        return path;
    }

    // ---- values ----

    /** Converts data given to set: a Map, or an object read through its public getters and fields. */
    static Map<String, Object> toDocumentData(Object data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or"
                    + " a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) value;
        return map;
    }

    /** Stored form of one value: Long, Double, String, Boolean, null, List or Map (copied). */
    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Invalid data. Map keys must be strings.");
                }
                map.put((String) entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toValue(element));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Invalid data. Arrays are not supported; use Lists.");
        }
        // Any other type goes through beanToMap, so a Date, Timestamp, GeoPoint or FieldValue
        // sentinel is stored as a map built from its public getters and fields, while the real
        // client stores the first three as their own field types and applies the sentinels instead
        // of storing them.
        return beanToMap(value);
    }

    /** Public getters (getX, isX) and public fields; names start in lower case ("getURL" -> "url"). */
    private static Map<String, Object> beanToMap(Object bean) {
        // Annotations are not read, so @Exclude, @PropertyName, @ServerTimestamp and @DocumentId
        // change nothing here, while the real mapper skips, renames or fills those properties.
        Map<String, Object> map = new TreeMap<>();
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            try {
                map.put(lowerLeadingCapitals(property), toValue(method.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not read property " + property + " of "
                        + bean.getClass().getName(), e);
            }
        }
        for (Field field : bean.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            try {
                map.put(field.getName(), toValue(field.get(bean)));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Could not read field " + field.getName(), e);
            }
        }
        return new LinkedHashMap<>(map);
    }

    private static String lowerLeadingCapitals(String name) {
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        @SuppressWarnings("unchecked")
        Map<String, Object> copy = (Map<String, Object>) copyValue(map);
        return copy;
    }

    static Object copyValue(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), copyValue(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) {
                copy.add(copyValue(element));
            }
            return copy;
        }
        return value;
    }

    // ---- seed ----

    private void loadSeed() {
        ClassLoader loader = FirebaseFirestore.class.getClassLoader();
        InputStream stream = loader == null ? null : loader.getResourceAsStream(SEED_RESOURCE);
        if (stream == null && Thread.currentThread().getContextClassLoader() != null) {
            stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(SEED_RESOURCE);
        }
        if (stream == null) {
            System.err.println("FirebaseFirestore stand-in: no " + SEED_RESOURCE
                    + " on the class path; starting empty.");
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject firestore = root.getAsJsonObject("firestore");
            if (firestore == null) {
                return;
            }
            for (Map.Entry<String, JsonElement> entry : firestore.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> data = (Map<String, Object>) fromJson(entry.getValue().getAsJsonObject());
                documents.put(checkPath(entry.getKey(), false), data);
            }
        } catch (Exception e) {
            throw new IllegalStateException("FirebaseFirestore stand-in: cannot read " + SEED_RESOURCE, e);
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            Iterator<JsonElement> iterator = ((JsonArray) element).iterator();
            while (iterator.hasNext()) {
                list.add(fromJson(iterator.next()));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                return Double.valueOf(text);
            }
            return Long.valueOf(text);
        }
        return primitive.getAsString();
    }
}
