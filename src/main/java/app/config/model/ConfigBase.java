/*
 * Abstract base holding one value per display field of a media item: a ValueType header plus final
 * ConfigEntry fields for text, ratings, genre, studio, tags, links, thumbnail and extra data.
 * Subclasses fill them through the single constructor, and callers read the public fields
 * directly.
 */
package app.config.model;

import entries.ValueType;
import entries.ConfigEntry;

public abstract class ConfigBase {

    public final ValueType header;
    public final ConfigEntry title;
    public final ConfigEntry subtitle;
    public final ConfigEntry description;
    public final ConfigEntry image;
    public  final ConfigEntry duration;
    public final ConfigEntry rating;
    public final ConfigEntry genre;
    public final ConfigEntry year;
    public final ConfigEntry cast;
    public final ConfigEntry director;
    public final ConfigEntry studio;
    public final ConfigEntry tags;
    public final ConfigEntry url;
    public  final ConfigEntry thumbnail;
    public final ConfigEntry extra;


    /**
     * Arguments are positional and nearly all share the type ConfigEntry, so swapping two of them
     * still compiles. The thumb argument lands in the thumbnail field.
     */
    public ConfigBase(ValueType header,ConfigEntry state,ConfigEntry title,ConfigEntry subtitle,ConfigEntry description,ConfigEntry duration,ConfigEntry rating,ConfigEntry genre,ConfigEntry studio,ConfigEntry tags,ConfigEntry url,ConfigEntry thumb,ConfigEntry extra){
        this.header=header;
        this.title = title;
        this.subtitle= subtitle;
        this.description = description;
        this.image = null;
        this.duration = duration;
        this.rating= rating;
        this.genre = genre;
        this.year = null;
        this.cast = null;
        this.director= null;
        this.studio = studio;
        this.tags = tags;
        this.url = url;
        this.thumbnail = thumb;
        this.extra= extra;
    }

}
