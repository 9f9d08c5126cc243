/*
 * Turns a loaded parametric model into meshes by running its text through a Rhino script engine.
 * compileModel first binds every model parameter under a "$ref$" key, using the caller's argument
 * when present and the default otherwise. It then evaluates the optional "env" expressions into
 * those bindings. Last, it parses each part's mesh array after textual placeholder replacement.
 * Each mesh built is also bound under "$ref$" as its serialized form, so parts parsed later can
 * embed it. The engine, bindings and current model are instance fields, and compileModel rebuilds
 * the bindings on every call.
 */
package com.gardaria.zaldalix.parametric_model.api.core;

import java.util.ArrayList;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.mozilla.javascript.engine.RhinoScriptEngineFactory;

public class ParametricModelCompiler {
    
    /**
     * Evaluates depth strings, vertex coordinate strings and env expressions.
     */
    private ScriptEngine scriptEngine;
    /**
     * Maps "$ref$" keys to parameter values (as strings), env results and serialized meshes;
     * created anew by bind on each compile.
     */
    private Bindings bindings;
    private ParametricModel model;

    private JSONParser parser;

    public ParametricModelCompiler(){
        this.init();
    }

    private void init(){
        scriptEngine = new RhinoScriptEngineFactory().getScriptEngine();
        parser = new JSONParser();
    }

    /**
     * Order matters: bind must run before prepareEnv because env expressions are evaluated against
     * the bindings. Env results are also written into args, so the caller's map is changed. A part
     * that throws is printed and skipped, and the remaining parts still compile.
     */
    public void compileModel(ParametricModel model, Map<String,Object> args){
        this.model = model;

        JSONObject json = model.getSource();
        bind(args);
        Object envJSON = json.get("env");
        if(envJSON != null){
            this.prepareEnv((JSONArray) envJSON, args);
        }

        for (ModelPart partX : model.getParts()) {
            try {
                parsePart(partX);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parsePart(ModelPart part){
        try {
            JSONObject partJSON = (JSONObject) parser.parse(part.getSrc());
            JSONArray meshSrc = (JSONArray) partJSON.get("mesh");
            // The mesh array is turned back into a string so that placeholders can be replaced
            // textually before it is parsed again.
            ArrayList<Mesh> meshes = this.parseMesh(meshSrc.toJSONString());
            part.setMeshes(meshes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<Mesh> parseMesh(String meshSrc) {

        //Resolve vars
        for(String ref: bindings.keySet()){
            String value = "" + bindings.get(ref);
            meshSrc = meshSrc.replace(ref, value);
        }

        JSONArray meshesJSON;
        ArrayList<Mesh> meshes = new ArrayList<Mesh>();
        
        try {
            meshesJSON = (JSONArray) parser.parse(meshSrc);
            
            for (Object meshJSONX : meshesJSON) {
                Mesh mesh = null;
                JSONObject meshJSON = (JSONObject) meshJSONX;
                // valueOf throws for an unknown type name. That exception leaves the loop and is
                // caught below, so the meshes already built are returned and the rest of the array
                // is dropped.
                Mesh.MESH_TYPE type = Mesh.MESH_TYPE.valueOf((String) meshJSON.get("type"));
                switch (type) {
                    case POLY:
                        mesh = parsePoly(meshJSON);
                        break;
                    case ANNULAR_POLY:
                        mesh = parseAnnularPoly(meshJSON);
                        break;
                    case QUADS:
                        mesh = parseQuads(meshJSON);
                        break;
                    default:
                        System.out.println("Unexpected value: " + type);
                        break;
                }

                if (mesh != null) {
                    meshes.add(mesh);
                }
            }
            return meshes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Reached only after a parse or cast failure, and then returns the meshes collected before
        // it.
        return meshes;
    }

    /**
     * Builds an indexed mesh: each vertex entry is a list of coordinate expressions flattened as
     * x,y,z (any extra components are ignored), and indices are taken as literal numbers.
     */
    private Mesh parseQuads(JSONObject meshJSON){
        
        JSONArray verticesJSON = (JSONArray) meshJSON.get("vertices");
        String ref = (String) meshJSON.get("ref");
        
        ArrayList<Float[]> vertices = new ArrayList<Float[]>();
        for (Object position : verticesJSON) {
            Float[] vertex = this.parseFloatArray((JSONArray) position);
            vertices.add(vertex);
        }
        // Three floats per vertex; for example, four vertices give a 12-element buffer.
        int size = 3 * vertices.size();
        int c = 0;
        float[] vertexData = new float[size];
        for(Float[] vertex: vertices){
            vertexData[c++] = vertex[0];
            vertexData[c++] = vertex[1];
            vertexData[c++] = vertex[2];
        }

        JSONArray indicesJSON = (JSONArray) meshJSON.get("indices");
        int[] indices = this.parseIntegerArray(indicesJSON);
        IndexedMesh mesh =  new IndexedMesh(ref,Mesh.MESH_TYPE.QUADS, vertexData, indices);
        // Binding the serialized mesh lets later parts substitute it through "$ref$".
        bindings.put("$" + ref + "$", mesh.serialize());
        return mesh;
    }

    private Mesh parsePoly(JSONObject meshJSON){
        // The depth string is evaluated without the compile bindings, but placeholders in it were
        // already replaced textually in parseMesh. If evaluation fails, depth stays 0.
        String depthStr = (String) meshJSON.get("depth");
        float depth = 0;
        try {
            Number depthX = (Number) scriptEngine.eval(depthStr);
            depth = depthX.floatValue();
        } catch (ScriptException e) {
            e.printStackTrace();
        }

        JSONArray verticesJSON = (JSONArray) meshJSON.get("vertices");
        String ref = (String) meshJSON.get("ref");
        
        ArrayList<Float[]> vertices = new ArrayList<Float[]>();
        for (Object position : verticesJSON) {
            Float[] vertex = this.parseFloatArray((JSONArray) position);
            vertices.add(vertex);
        }
        // A poly outline is 2D: only x and y of each vertex are kept, so three vertices give six
        // floats.
        int size = 2 * vertices.size();
        int c = 0;
        float[] vertexData = new float[size];
        for(Float[] vertex: vertices){
            vertexData[c++] = vertex[0];
            vertexData[c++] = vertex[1];
        }

        DeepPolyMesh mesh = new DeepPolyMesh(ref, Mesh.MESH_TYPE.POLY, vertexData, null, depth);
        bindings.put("$" + ref + "$", mesh.serialize());
        return mesh;
    }

    private Mesh parseAnnularPoly(JSONObject meshJSON){
        String depthStr = (String) meshJSON.get("depth");
        float depth = 0;
        try {
            Number depthX = (Number) scriptEngine.eval(depthStr);
            depth = depthX.floatValue();
        } catch (ScriptException e) {
            e.printStackTrace();
        }

        String ref = (String) meshJSON.get("ref");
        JSONArray polySrc = (JSONArray) meshJSON.get("poly");
        // The hole is read as a string holding a JSON array of plain numbers. It is parsed a
        // second time and not evaluated as expressions, and it stays null if that parse fails.
        Object holeSrc = meshJSON.get("hole");

        ArrayList<Float[]> polyVertices = new ArrayList<Float[]>();
        for (Object position : polySrc) {
            Float[] vertex = this.parseFloatArray((JSONArray) position);
            polyVertices.add(vertex);
        }
        int size = 2 * polyVertices.size();
        int c = 0;
        float[] vertexData = new float[size];
        for(Float[] vertex: polyVertices){
            vertexData[c++] = vertex[0];
            vertexData[c++] = vertex[1];
        }


        float[] holeVertices = null;
        try {
            JSONArray holeData = (JSONArray) parser.parse((String) holeSrc);
            holeVertices = new float[holeData.size()];
            for(int x = 0; x < holeData.size(); x++){
                holeVertices[x] = ((Number) holeData.get(x)).floatValue();
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }


	    DeepPolyMesh mesh = new DeepPolyMesh(ref, Mesh.MESH_TYPE.ANNULAR_POLY, vertexData,holeVertices, depth);
	        
        bindings.put("$" + ref + "$", mesh.serialize());
        return mesh;
    }


    /**
     * Argument lookups use the bare parameter ref, while binding keys wrap it in dollar signs.
     * Example: a parameter "w" with default 10.0 and args {w=12} gives "$w$" -> "12". A null args
     * map or a null entry falls back to the default.
     */
    private void bind(Map<String,Object> args){
        bindings = scriptEngine.createBindings();
        
        if(args == null){
            for (ModelParameter param : model.getParameters()) {
                String value = "" + param.getValue();
                String ref = "$" + param.getRef() + "$";
                bindings.put(ref, value);
            }
            return;
        }

        for (ModelParameter param : model.getParameters()) {
            
            Object argsValue = args.get(param.getRef());
            
            String value = "" + (argsValue == null ? param.getValue() : argsValue);
            String ref = "$" + param.getRef() + "$";
            bindings.put(ref, value);
        }
    }   



    /**
     * Each result is put into the bindings before the next entry is evaluated, so an expression
     * can use any earlier env variable as $name$. A failing entry is printed and skipped, and the
     * later entries still run.
     */
    public void prepareEnv(JSONArray env, Map<String,Object> out){
	for (Object envar : env) {
            try {
		JSONObject variable = (JSONObject) envar;
		String ref = (String) variable.get("ref");
		String expr = (String) variable.get("expr");
		Object value = scriptEngine.eval(expr,bindings);
		String varRef = String.format("$%s$", ref);
		bindings.put(varRef,value);
		if(out != null){
		    out.put(ref, value);
		}
            }catch(Exception e){
                e.printStackTrace();
            }
	}
	
    }

    /**
     * Each coordinate must be a string script expression. It is evaluated with the current
     * bindings, and a failed evaluation leaves that slot null.
     */
    private Float[] parseFloatArray(JSONArray position) {
        Float[] coords = new Float[position.size()];
        for (int i = 0; i < position.size(); i++) {
            String str = (String) position.get(i);
            try {
                Number number = (Number) scriptEngine.eval(str, bindings);
                coords[i] = number.floatValue();
            } catch (ScriptException e) {
                e.printStackTrace();
            }
        }
        return coords;
    }

    /**
     * Indices must be JSON numbers, not expressions; an entry that fails conversion is left as 0.
     */
    private int[] parseIntegerArray(JSONArray indicesJSON) {
	int[] indices = new int[indicesJSON.size()]; 
        for (int i = 0; i < indicesJSON.size(); i++) {
            try {
		Number number = (Number) indicesJSON.get(i);
                indices[i] = number.intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return indices;
    }
}
