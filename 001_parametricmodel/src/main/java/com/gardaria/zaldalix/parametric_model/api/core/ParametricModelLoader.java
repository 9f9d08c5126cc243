/*
 * Reads a model description file and builds a ParametricModel from it, as an OSGi component.
 * loadModel reads and parses the JSON, then extracts the name, UUID id, model type, knobbed flag,
 * typed parameters and parts. It then fills the model and applies the optional transform. The raw
 * JSON is kept as the model source, whose "env" array the compiler reads, and each part keeps its
 * own JSON text. The model being built lives in a field that is reset at the start of each call,
 * so loadTransform can write into it.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.osgi.service.component.annotations.Component;

@Component(service = ParametricModelLoader.class)
public class ParametricModelLoader {
   
    /**
     * Holds the model under construction for loadTransform; set to null at the start of every
     * load.
     */
    private ParametricModel loadingModel;

    /**
     * Read, JSON parse, UUID and enum conversion errors all propagate to the caller. The model
     * object is created only after the parameters and parts have parsed.
     */
    @SuppressWarnings("unchecked")
    public ParametricModel loadModel(String path) throws Exception{
        
        loadingModel = null;

        final String src = this.loadSrc(path);
         JSONParser parser = new JSONParser();
        final JSONObject json = (JSONObject) parser.parse(src);

        final String name = (String) json.get("name");
        final String modelID = (String) json.get("id");
        final String modelType = (String) json.get("type");
        // When present, knobbed must be a JSON boolean; when absent it defaults to true.
        boolean knobbed = (boolean) json.getOrDefault("knobbed",true);

        final JSONArray parameters = (JSONArray) json.get("parameters");
        final List<ModelParameter> params = this.parseParameters(parameters);

        final JSONArray partsJSON = (JSONArray) json.get("parts");
        final List<ModelPart> parts = this.parseParts(partsJSON);

       

        this.loadingModel = new ParametricModel();
        this.loadingModel.setName(name);
        this.loadingModel.setType(ParametricModel.ModelType.valueOf(modelType));
        this.loadingModel.setId(UUID.fromString(modelID));
        this.loadingModel.setParameters(params);
        this.loadingModel.setParts(parts);
        this.loadingModel.setPath(path);
        this.loadingModel.setSource(json);
        this.loadingModel.setKnobbed(knobbed);

        // Runs after the model is created because loadTransform writes into loadingModel.
        final JSONObject transformJson = (JSONObject) json.get("transform");
        if(transformJson != null){
            this.loadTransform(transformJson);
        }

        return this.loadingModel;
    }

   private String loadSrc(String path) throws IOException{
     return Files.readString(Path.of(path));
   }

   /**
    * Translation, scale and rotation are each optional; a value that is not an array is ignored,
    * and numbers are narrowed to float.
    */
   private void loadTransform(JSONObject json){
     
    final Object translationSrc = json.get("translation");
    final Object scaleSrc = json.get("scale");
    final Object rotationSrc = json.get("rotation");

    if(translationSrc != null && translationSrc instanceof JSONArray){
         final float[] translation = this.parseDoubleArray((JSONArray) translationSrc);
         this.loadingModel.setTranslation(translation);
    }

    if(scaleSrc != null && scaleSrc instanceof JSONArray){
         final float[] scale = this.parseDoubleArray((JSONArray) scaleSrc);
         this.loadingModel.setScale(scale);
    }

    if(rotationSrc != null && rotationSrc instanceof JSONArray){
         final float[] rotation = this.parseDoubleArray((JSONArray) rotationSrc);
         this.loadingModel.setRotation(rotation);
    }
   }

    private List<ModelPart> parseParts(JSONArray partSrc) {
        final List<ModelPart> parts = new ArrayList<ModelPart>();

        for (Object part : partSrc) {
            JSONObject partJSON = (JSONObject) part;
            final String partName = (String) partJSON.get("name");
            final String mtlRef = (String) partJSON.get("material");
            // json-simple renders the part object back as JSON text, so the compiler can parse the
            // part source again.
            parts.add(new ModelPart(partName, mtlRef, part.toString()));
        }

        return parts;
    }

    /**
     * Parameters whose type class cannot be resolved come back null and are left out.
     */
    private List<ModelParameter> parseParameters(JSONArray json){
        final List<ModelParameter> params = new ArrayList<ModelParameter>();

        for(Object parameterSrc: json){
            final ModelParameter param = this.parseParameter((JSONObject) parameterSrc);
            if(param != null){
                params.add(param);
            }
        }

        return params;
    }

    /**
     * json-simple yields Double for decimals and Long for integers. Every Double default becomes
     * Float, but a Long becomes Float only for "java.lang.Float". With type "float" the class is
     * float.class, so a default of 3 stays a Long.
     */
    public ModelParameter parseParameter(JSONObject json){

        final String clazz = (String) json.get("type");
        final String ref = (String) json.get("reference");
        final String displayName = (String) json.get("display_name");
        final String emfKey = (String) json.get("emf_key");
        Object defaultValue = json.get("default_value");
        boolean implicit = (boolean) json.getOrDefault("implicit", false);

        ModelParameter parameter = null;
        
        try {
        Class type = getClass(clazz);
        if(defaultValue.getClass() == Double.class || type == Float.class && defaultValue instanceof Long){
             defaultValue = ((Number) defaultValue).floatValue();
        }
	  parameter = new ModelParameter(type, ref, displayName,implicit, defaultValue );
	  parameter.setEmfKey(emfKey);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        
        return parameter;
    }

    /**
     * Converts each JSON number to float; a non-number entry throws ClassCastException.
     */
    private float[] parseDoubleArray(JSONArray doubleArray){
      float[] converted = new float[doubleArray.size()];

      for(int i = 0; i < converted.length; i++){
          converted[i] = ((Number) doubleArray.get(i)).floatValue();
      }
      return converted;
    }

    /**
     * Primitive keywords are mapped directly because Class.forName cannot resolve them; any other
     * name must be fully qualified.
     */
    private static Class<?> getClass( String name ) throws ClassNotFoundException {
        switch(name) {
            case "byte": return byte.class;
            case "short": return short.class;
            case "int": return int.class;
            case "long": return long.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "char": return char.class;
            case "void": return void.class;
        }

        return Class.forName( name );
    }
}
