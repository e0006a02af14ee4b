/*
 * Holds one questionnaire question as read from JSON: its id, a preselected answer, a label, a
 * type and its list of choices. Jackson fills the annotated fields directly because getter and
 * setter detection is off. The nested Deserializer turns the choices into a list whether the
 * payload sends them as an array or as an object keyed by id. getType uses the label as well as
 * the stored type, so the type callers see can differ from the one in the JSON.
 */
package com.ralneno.immofacile_tablet.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Unknown JSON keys are skipped, and only the fields tagged with JsonProperty are bound because
 * getters and setters are hidden from Jackson. As a result, getType's substitution is not applied
 * when Jackson writes this object; the raw type field is written instead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, setterVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE)
public class BTI {

    @JsonProperty("qId")
    private String id = null ;

    @Nullable
    @JsonProperty("answer")
    private String defaultChoice = null ;

    @Nullable
    @JsonProperty("q_question")
    private String label = null ;

    @Nullable
    @JsonProperty("q_question_type")
    private String type = null ;

    @Nullable
    @JsonProperty("quest_choix")
    @JsonDeserialize(using = Deserializer.class)
    private ArrayList<BTIOption> options = null ;


    // Getters and setters //

    /**
     * @return The unique question Id
     */
    public String getId() {
        return ( this.id ) ;
    }

    /**
     * @param id The unique question Id
     */
    public void setId( String id ) {
        this.id = id ;
    }

    /**
     * @return The default value
     */
    @Nullable
    public String getDefaultChoice() {
        return ( this.defaultChoice ) ;
    }

    /**
     * @param defaultChoice The default value
     */
    public void setDefaultChoice( @Nullable String defaultChoice ) {
        this.defaultChoice = defaultChoice ;
    }

    /**
     * @return A textual label or sentence
     */
    @Nullable
    public String getLabel() {
        return ( this.label ) ;
    }

    /**
     * @param label A textual label or sentence
     */
    public void setLabel( @Nullable String label ) {
        this.label = label ;
    }

    /**
     * @return The question's type, or "fulltext" when the label is "auture :"
     */
    @Nullable
    public String getType() {
        // The label is lowercased before the comparison, so "Auture :" or "AUTURE :" also give
        // "fulltext". Any other label, or a null one, returns the stored type, which may itself be
        // null.
        return ( this.label != null && this.label.toLowerCase().equals( "auture :" ) ? "fulltext" : this.type ) ;
    }

    /**
     * @param type The question's type
     */
    public void setType( @Nullable String type ) {
        this.type = type ;
    }

    /**
     * @return An array for allowed values
     */
    @Nullable
    public ArrayList<BTIOption> getOptions() {
        return ( this.options ) ;
    }

    /**
     * @param options An array for allowed values
     */
    public void setOptions( @Nullable ArrayList<BTIOption> options ) {
        this.options = options ;
    }

    /* ***************************************************************************
     * Deserializer
     *************************************************************************** */
    // Accepts the choices either as a JSON array or as a JSON object keyed by id
    public static class Deserializer extends JsonDeserializer<ArrayList<BTIOption>> {

        /**
         * The current token's fixed text is "[" at an array start and "{" at an object start.
         * Tokens with no fixed text, such as a string or a number, give null choices, and other
         * fixed tokens such as true fall through the switch to null as well.
         */
        @Override
        public ArrayList<BTIOption> deserialize( JsonParser p, DeserializationContext ctxt ) throws IOException {

            String token = p.getCurrentToken().asString() ;
            if( token == null ) {
                return ( null ) ;
            }

            switch( token ) {

                case "[" : {
                    return ( ArrayList<BTIOption> ) p.readValueAs( new TypeReference<ArrayList<BTIOption>>() {} ) ;
                }

                case "{" : {
                    // Each value is bound to a BTIOption and the keys are dropped, so the list
                    // keeps only the values in the map's iteration order; for example
                    // {"a":{...},"b":{...}} gives a two-item list.
                    Map<String, BTIOption> map = p.readValueAs( new TypeReference<Map<String, BTIOption>>() {} ) ;
                    return ( new ArrayList<>( map.values() ) ) ;
                }
            }

            return ( null ) ;
        }
    }


    /* ***************************************************************************
     * Object override
     *************************************************************************** */
    @Override
    public String toString() {

        return MoreObjects.toStringHelper( this )
                .add( "id", this.id )
                .add( "defaultChoice", this.defaultChoice )
                .add( "label", this.label )
                .add( "type", this.type )
                .add( "options", this.options )
                .toString() ;
    }
}
