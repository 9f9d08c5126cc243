/*
 * Plain mutable holder for one loaded model: name, type and id, its parameters and parts, the file
 * path and parsed JSON source, a knobbed flag, and translation, scale and rotation arrays. Each
 * field keeps its Java default until a setter fills it, and the getters return the stored lists
 * and arrays themselves, so a caller that changes one changes the model.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.util.List;
import java.util.UUID;

import org.json.simple.JSONObject;

public class ParametricModel {
	
	/**
	 * ACCESSOIRE is the only value this enum offers.
	 */
	public static enum ModelType { ACCESSOIRE };

	private String name;
	private ModelType type;
	private UUID id;
	
	private List<ModelParameter> parameters;
	private List<ModelPart> parts;
	
	private String path;
	// The parsed model file, which the compiler reads its env and meshes from.
	private JSONObject source;
	private boolean knobbed;
	
	/**
	 * Three floats each in the sample model, for example rotation 0, 90, 0; no setter checks the
	 * length.
	 */
	private float[] translation;
	private float[] scale;
	private float[] rotation;
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public ModelType getType() {
		return this.type;
	}
	
	public void setType(ModelType type) {
		this.type = type;
	}
	
	public UUID getId() {
		return this.id;
	}
	
	public void setId(UUID id) {
		this.id = id;
	}
	
	public List<ModelParameter> getParameters() {
		return this.parameters;
	}
	
	public void setParameters(List<ModelParameter> parameters) {
		this.parameters = parameters;
	}
	
	public List<ModelPart> getParts() {
		return this.parts;
	}
	
	public void setParts(List<ModelPart> parts) {
		this.parts = parts;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public JSONObject getSource() {
		return this.source;
	}
	
	public void setSource(JSONObject source) {
		this.source = source;
	}
	
	public boolean isKnobbed() {
		return this.knobbed;
	}
	
	public void setKnobbed(boolean knobbed) {
		this.knobbed = knobbed;
	}
	
	public float[] getTranslation() {
		return this.translation;
	}
	
	public void setTranslation(float[] translation) {
		this.translation = translation;
	}
	
	public float[] getScale() {
		return this.scale;
	}
	
	public void setScale(float[] scale) {
		this.scale = scale;
	}
	
	public float[] getRotation() {
		return this.rotation;
	}
	
	public void setRotation(float[] rotation) {
		this.rotation = rotation;
	}
}
