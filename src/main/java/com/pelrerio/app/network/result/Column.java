package com.pelrerio.app.network.result;

/**
 * 文章栏目
 */
public class Column {
}
