/*
 * Turns a screen view's nested data into tracking parameters and sends them as a screen.content
 * custom event. collectDocuments walks lists and maps recursively, treats any map with slug, uuid
 * and schema keys as a document, and gathers parallel lists of slugs, uuids and document
 * descriptors with dotted position indexes. sendScreenView first tries to send immediately and, if
 * that throws, queues an event built from the same screen view fields but without the document
 * lists.
 */
package com.ixlera.sdk;

import com.google.gson.Gson;
import com.ixlera.sdk.content.model.screenview.ScreenView;
import com.ixlera.sdk.core.listeners.ActionListener;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.CustomEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenViewTracker {
    protected final Gson gson;

    public ScreenViewTracker() {
        gson = GsonConfig.getInstance().getGson();
    }

    /**
     * Returns a fresh map of three lists, empty when no document is found; positions are 1-based
     * and joined with dots.
     */
    private static Map<String, Object> collectDocuments(Object data, List<String> path, int index) {
        Map<String, Object> knownData = new HashMap<>();
        knownData.put("slugs", new ArrayList<>());
        knownData.put("uuids", new ArrayList<>());
        knownData.put("documents", new ArrayList<>());
        if (data instanceof List) {
            List<Object> documents = (List<Object>) data;
            // The counter advances only after an element that yielded documents, so positions
            // count documents, not elements. Example: for [doc, 5, doc] the first doc gets index
            // 1, the number 5 is tried with 2 and yields nothing, and the second doc also gets 2.
            int i = 1;
            for (Object document : documents) {
                 Map<String, Object> nextData = collectDocuments(document, path, i);
                if (nextData != null && !((List<Map<String, Object>>) nextData.get("slugs")).isEmpty()) {
                    ((List<Object>) knownData.get("slugs")).addAll((List<Object>) nextData.get("slugs"));
                    ((List<Object>) knownData.get("uuids")).addAll((List<Object>) nextData.get("uuids"));
                    ((List<Object>) knownData.get("documents")).addAll((List<Object>) nextData.get("documents"));
                    i++;
                }
            }
        }
        if (data instanceof Map) {
            Map<String, Object> currentData = (Map<String, Object>) data;
            if (currentData != null && !currentData.isEmpty()) {
                if (currentData.containsKey("slug") && currentData.containsKey("uuid") && currentData.containsKey("schema")) {
                    // Example: a document reached with path [1] and index 2 gets index 1.2; at the
                    // top level with an empty path it gets just 2.
                    String currentIndex = path.isEmpty() ?  String.valueOf(index) : String.join(".", path) + "." + index;
                    ((List) knownData.get("slugs")).add(currentData.get("slug"));
                    ((List) knownData.get("uuids")).add(currentData.get("uuid"));
                    ((List) knownData.get("documents")).add(Map.of("index", currentIndex, "slug", currentData.get("slug"), "uuid", currentData.get("uuid"), "schemaType", currentData.get("schema")));

                    // Child documents are searched only under the content key, with this
                    // document's index appended to the path and numbering restarted at 1.
                    List<String> nextPath = new ArrayList<>(path);
                    nextPath.add(String.valueOf(index));
                    Map<String, Object> nextData = collectDocuments(currentData.get("content"), nextPath, 1);
                    if (nextData != null && !((List<Object>) nextData.get("slugs")).isEmpty()) {
                        ((List<Object>) knownData.get("slugs")).addAll((List<Object>) nextData.get("slugs"));
                        ((List<Object>) knownData.get("uuids")).addAll((List<Object>) nextData.get("uuids"));
                        ((List<Object>) knownData.get("documents")).addAll((List<Object>) nextData.get("documents"));
                    }
                } else {
                    // Keys are visited in the map's own iteration order, so indexes of documents
                    // under a non-document map depend on that order; the path is not extended
                    // here.
                    int i = 1;

                    for (String key : currentData.keySet()) {
                        Map<String, Object> nextData = collectDocuments(currentData.get(key), path, i);
                        if (nextData != null && !((List<Object>) nextData.get("slugs")).isEmpty()) {
                            ((List<Object>) knownData.get("slugs")).addAll((List<Object>) nextData.get("slugs"));
                            ((List<Object>) knownData.get("uuids")).addAll((List<Object>) nextData.get("uuids"));
                            ((List<Object>) knownData.get("documents")).addAll((List<Object>) nextData.get("documents"));
                            i++;
                        }
                    }
                }
            }
        }
        return knownData;
    }

    public static void addScreenViewParams(ScreenView screenView, TrackerParams.Builder builder) {
        // Any exception during collection is swallowed, leaving the builder without slugs, uuids
        // or documents.
        try {
            Map<String, Object> screenViewContentData = collectDocuments(screenView.getData(), new ArrayList<>(), 1);
            if (screenViewContentData != null) {
                builder.add("slugs", screenViewContentData.get("slugs"));
                builder.add("uuids", screenViewContentData.get("uuids"));
                builder.add("documents", screenViewContentData.get("documents"));
            }
        } catch (Exception ignored) {}
    }

    /**
     * Sends a "screen.content" custom event for the given screen view
     *
     * @param screenView value
     */
    public void sendScreenView(ScreenView screenView) {
        try {
            TrackerParams.Builder builder = new TrackerParams.Builder();
            addScreenViewParams(screenView, builder);
            // Success and failure of the immediate send go to listeners that do nothing, so an API
            // error is dropped rather than retried.
            Tracker.sendImmediately(new CustomEvent(
                    "screen.content",
                    "screen.content",
                    builder
                            .add("audienceIds", screenView.getAudience().getSegments())
                            .add("audienceQuery", screenView.getAudience().getQuery())
                            .add("viewId", screenView.getId())
                            .add("name", screenView.getName())
                            .add("priority", screenView.getPriority())
                            .add("version", "1.0.0")
                            .build()
            )).execute(new ActionListener() {
                @Override
                public void onAction() { }
            }, new DataActionListener<ApiError>() {
                @Override
                public void onDataAction(ApiError data) { }
            });
        } catch (Exception exception) {
            // Reached when building the params or starting the immediate send throws; this queued
            // fallback leaves out slugs, uuids and documents, and a null audience makes it throw
            // as well.
            Tracker.send(new CustomEvent(
                    "screen.content",
                    "screen.content",
                    new TrackerParams.Builder()
                            .add("audienceIds", screenView.getAudience().getSegments())
                            .add("audienceQuery", screenView.getAudience().getQuery())
                            .add("viewId", screenView.getId())
                            .add("name", screenView.getName())
                            .add("priority", screenView.getPriority())
                            .add("version", "1.0.0")
                            .build()
                    )
            );
        }
    }
}
