package com.ixvodor.wewinprinter_api;

/**
 * How the XML print thread walks the label list: one pass per copy, refreshing the list before
 * each label, or waiting for edits after the list is printed.
 */
enum ixvodorPrintType {
    Module_Parameter, Updates_In_Real_Time, Waiting_For_The_Edit
}
