/*
 * An empty type with no fields or methods, so it carries no data.
 */
package com.example.hehe.mymapdemo.meta;

public class TrialVO {
}
