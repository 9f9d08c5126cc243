/*
 * A mesh that keeps a fixed depth, readable through getDepth, beside the vertex and hole data it
 * hands to Mesh.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

public class DeepPolyMesh extends Mesh {

	// How far the 2-D outline is extruded.
	private float depth;
	
	public DeepPolyMesh(String ref, MESH_TYPE type, float[] vertexData, float[] holeVertexData, float depth) {
		super(ref, type, vertexData, holeVertexData);
		this.depth = depth;
	}
	
	public float getDepth() {
		return this.depth;
	}
}
