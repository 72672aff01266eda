#!/bin/bash
# AAR, R and Capacitor classes into target/classes; resources into target/app.apk.
set -e
cap=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/r
for aar in $(grep -o '/.*\.aar$' target/deps.properties); do unzip -qo $aar -d target/aar-${aar##*/}; done
for jar in target/aar-*/classes.jar; do unzip -qo $jar -d target/classes; done
sed -i 's/<id /<item type="id" /g' target/aar-*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $(grep -o '/.*android-all.*jar$' target/deps.properties) -S $cap/res \
  $(printf -- '-S %s ' target/aar-*/res) -A src/main/assets -A $cap/assets -J target/r -F target/app.apk --custom-package com.getcapacitor.android \
  --extra-packages $(grep -ho 'package="[^"]*' target/aar-*/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d target/classes -cp target/classes:$(grep -o '/.*\.jar$' target/deps.properties | paste -sd:) $(find $cap/java target/r -name '*.java')
