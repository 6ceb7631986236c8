/*
 * Keeps string values in named sections, a map from section to key to value, and writes them to or
 * reads them from a file as JSON. save encodes each section as its own JSON string of parallel key
 * and value arrays, then writes one outer object of section names and those strings, replacing the
 * file. load decodes both levels and merges into the sections already held. store creates a
 * section when its first key arrives.
 */
package com.pelmenex.x.net;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Json;

public final class OfflineHandler {

    private final Json json = new Json();
    private final ArrayMap<String, ArrayMap<String, String>> sections = new ArrayMap<String, ArrayMap<String, String>>(0);

    public OfflineHandler() {}

    public void clear() {
        this.sections.clear();
    }

    public void clearSection(String section) {
        sections.removeKey(section);
    }

    public void clearKey(String section, String key) {
        // A missing section is ignored; removing the last key leaves an empty section that
        // hasSection still reports.
        if (sections.containsKey(section)) sections.get(section).removeKey(key);
    }

    public void save(FileHandle location) {
        OfflineData offlineData = new OfflineData(sections.size);
        String[] sectionNames = offlineData.sectionNames;
        String[] sectionValues = offlineData.sectionValues;

        for (int i = 0, ni = this.sections.size; i < ni; i++) {
            sectionNames[i] = this.sections.getKeyAt(i);
            ArrayMap<String, String> section = this.sections.getValueAt(i);
            // Arrays are sized to the section so keys[j] and values[j] line up index for index.
            OfflineDataPair offlineDataPair = new OfflineDataPair(this.sections.getValueAt(i).size);
            String[] keys = offlineDataPair.keys;
            String[] values = offlineDataPair.values;
            for (int j = 0, nj = section.size; j < nj; j++) {
                keys[j] = section.getKeyAt(j);
                values[j] = section.getValueAt(j);
            }
            // Each section is stored as a nested JSON string inside the outer sectionValues array,
            // decoded separately by load.
            sectionValues[i] = this.json.toJson(offlineDataPair);
        }
        // false overwrites, so the file holds only the sections present at this call.
        location.writeString(json.toJson(offlineData),false);
    }

    public void load(FileHandle location) {
        OfflineData offlineData = this.json.fromJson(OfflineData.class,location.readString());
        String[] sectionNames = offlineData.sectionNames;
        String[] sectionValues = offlineData.sectionValues;
        for (int i = 0, ni = sectionNames.length; i < ni; i++) {
            // If one inner string fails to parse, sections before it in the file are already
            // merged.
            OfflineDataPair offlineDataPair = this.json.fromJson(OfflineDataPair.class, sectionValues[i]);
            String[] keys = offlineDataPair.keys;
            String[] values = offlineDataPair.values;
            ArrayMap<String, String> section = new ArrayMap<String, String>(keys.length);
            for (int j = 0, nj = keys.length; j < nj; j++) section.put(keys[j],values[j]);
            // put replaces an existing section of this name wholesale, dropping keys held only in
            // memory for it.
            this.sections.put(sectionNames[i],section);
        }
    }

    public void store(String section, String key, String value) {
        if (this.sections.containsKey(section)) {
            this.sections.get(section).put(key,value);
        } else {
            ArrayMap<String, String> map = new ArrayMap<String, String>(1);
            map.put(key,value);
            this.sections.put(section,map);
        }
    }

    /**
     * The section must exist: ArrayMap.get returns null for an unknown section and the second get
     * then throws NullPointerException; a missing key in an existing section returns null.
     */
    public String getValue(String section, String key) {
        return this.sections.get(section).get(key);
    }

    public boolean hasKey(String section, String key) {
        return this.sections.containsKey(section) ? this.sections.get(section).containsKey(key) : false;
    }

    public boolean hasSection(String section) {
        return this.sections.containsKey(section);
    }

    /**
     * Returns the stored map itself, so edits to it change what save writes; null for an unknown
     * section.
     */
    public ArrayMap<String, String> getSection(String section) {
        return this.sections.get(section);
    }

    /**
     * sectionNames[i] names the section whose encoded pairs are in sectionValues[i].
     */
    private static final class OfflineData {

        private String[] sectionNames;
        private String[] sectionValues;

        /** For the JSON reader. */
        private OfflineData() {}

        public OfflineData(int size) {
            this.sectionNames = new String[size];
            this.sectionValues = new String[size];
        }

    }

    private static final class OfflineDataPair {

        private String[] keys;
        private String[] values;

        /** For the JSON reader. */
        private OfflineDataPair() {}

        public OfflineDataPair(int size) {
            this.keys = new String[size];
            this.values = new String[size];
        }

    }

}
