package de.rentevex.libs.ar.model;

import java.util.Date;

/**
 * One downloadable edition of the cover catalogue (cover/Config/config.json), filled by
 * CoverDeserializer. Once downloaded it is stored as an Updater.
 */
public class Edition {
    /**
     * Member key in the catalogue; compared with the tracked coordinate system name.
     */
    public String cosName;
    public boolean showCover;
    public String name;
    /**
     * Numeric text, e.g. "12".
     */
    public String id;
    /**
     * File name below ar/cover, starting with "/".
     */
    public String image;
    public Date last_update;
    public String version;
    /**
     * URL of the edition zip; its base name is the edition's folder name.
     */
    public String url;
    /**
     * Display text of the download size, e.g. "12 MB".
     */
    public String size;
}
