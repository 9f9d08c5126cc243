/*
 * Holds one part of a model, its name, material and JSON source text, fixed at construction; its
 * mesh list is null until setMeshes supplies one.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.util.List;

public class ModelPart {

	private String name;
	private String material;
	// The part's JSON text, parsed again by the compiler for its meshes.
	private String src;
	
	/**
	 * getMeshes returns this stored list itself, not a copy.
	 */
	private List<Mesh> meshes;
	
	public ModelPart(String name, String material, String src) {
		this.name = name;
		this.material = material;
		this.src = src;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getMaterial() {
		return this.material;
	}
	
	public String getSrc() {
		return this.src;
	}
	
	public List<Mesh> getMeshes() {
		return this.meshes;
	}
	
	public void setMeshes(List<Mesh> meshes) {
		this.meshes = meshes;
	}
}
