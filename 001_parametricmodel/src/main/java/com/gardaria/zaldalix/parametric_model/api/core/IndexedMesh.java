package com.gardaria.zaldalix.parametric_model.api.core;

public class IndexedMesh extends Mesh {

	// Indices into the vertices, three floats a vertex.
	private int[] indices;
	
	public IndexedMesh(String ref, MESH_TYPE type, float[] vertexData, int[] indices) {
		super(ref, type, vertexData);
		this.indices = indices;
	}
	
	public int[] getIndices() {
		return this.indices;
	}
}
