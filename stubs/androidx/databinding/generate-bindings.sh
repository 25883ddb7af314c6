#!/bin/sh
# Stand-in for the data binding compiler: writes a binding class for each layout_widget_* layout
# that aapt put in R.java, into the generated sources folder given as $1.
out="$1/com/lannotor/widget/databinding"
mkdir -p "$out"
for layout in $(grep -o 'layout_widget_[a-z0-9_]*' "$1/com/lannotor/widget/R.java" | sort -u); do
    class=$(echo "$layout" | sed -E 's/(^|_)([a-z0-9])/\U\2/g')Binding
    printf 'package com.lannotor.widget.databinding;\n\npublic class %s extends androidx.databinding.ViewDataBinding {\n    public %s(android.view.View root) {\n        super(root);\n    }\n}\n' "$class" "$class" > "$out/$class.java"
done
