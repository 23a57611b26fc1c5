// Stand-in for ObjectBox's io.objectbox.ModelBuilder: ObjectBox's native runtime is not served for
// Arm, so the project runs on an in-memory stand-in (see BoxStore). Instead of the FlatBuffers
// model it writes the definitions as text lines; the in-memory store does not read them.
package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Every call on this builder and its nested entity and property builders, except build, appends
 * one line to the same shared buffer, indented by nesting depth; build returns that text as UTF-8
 * bytes.
 */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private void line(String text) {
        model.append(text).append('\n');
    }

    public ModelBuilder lastEntityId(int lastEntityId, long lastEntityUid) {
        line("lastEntityId " + lastEntityId + ":" + lastEntityUid);
        return this;
    }

    public ModelBuilder lastIndexId(int lastIndexId, long lastIndexUid) {
        line("lastIndexId " + lastIndexId + ":" + lastIndexUid);
        return this;
    }

    public ModelBuilder lastRelationId(int lastRelationId, long lastRelationUid) {
        line("lastRelationId " + lastRelationId + ":" + lastRelationUid);
        return this;
    }

    public EntityBuilder entity(String name) {
        line("entity " + name);
        return new EntityBuilder();
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line(" id " + id + ":" + uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int lastPropertyId, long lastPropertyUid) {
            line(" lastPropertyId " + lastPropertyId + ":" + lastPropertyUid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line(" flags " + flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line(" property " + name + " type " + type);
            return new PropertyBuilder();
        }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            line(" property " + name + " type " + type + " target " + targetEntityName + "." + virtualTarget);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            line("entityDone");
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("  id " + id + ":" + uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("  flags " + flags);
            return this;
        }

        public PropertyBuilder indexId(int indexId, long indexUid) {
            line("  indexId " + indexId + ":" + indexUid);
            return this;
        }
    }
}
