/*
 * Wraps a HashMap of request parameters behind put, get and clear. Callers get two text forms:
 * getString for a compact listing and toString for the map's own format. getParams exposes the map
 * itself, not a copy.
 */
package com.pelrerio.app.network.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Params<K,V> implements Serializable {


    private static final String EQUAL = "=";
    private HashMap<K,V> params=new HashMap<>();

    public void put(K key,V value){

        params.put(key,value);
    }

    public void clear(){
        params.clear();
    }

    public V get(K key){
        return params.get(key);
    }

    /**
     * Builds a listing such as {a=1,b=2}, with a comma after every entry except the last and no
     * spaces. An empty map gives {}. Entry order follows HashMap iteration, so it is not insertion
     * order.
     */
    public String getString(){

        StringBuilder sb=new StringBuilder();
        Set<Map.Entry<K,V>> entries=params.entrySet();
        sb.append("{");
        if(!params.isEmpty()) {
            int index=0;
            for (Map.Entry<K, V> entry : entries) {
                sb.append(entry.getKey())
                        .append(EQUAL)
                        .append(entry.getValue());
                if (index < entries.size() - 1) {
                    sb.append(",");
                }
                index++;
            }
        }
        sb.append("}");

        return sb.toString();
    }

    @Override
    public String toString() {
        // Delegates to HashMap, whose format puts a space after each comma, as in {a=1, b=2},
        // unlike getString.
        return params.toString();
    }

    /**
     * Changes made through the returned map show up in this Params object, since it is the same
     * instance.
     */
    public HashMap<K, V> getParams() {
        return params;
    }

}
