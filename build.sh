#!/bin/bash
# Links the resources under R.java's ids, then tests.
set -e
mvn -q dependency:copy-dependencies
awk -F'[ .=;]+' '/class [a-z]+ \{/ { type = $6 } /0x7f/ { if (type == "style") gsub("_", ".", name); print "com.melvevia.game:" type "/" name " = " $2 } { name = $5 }' src/main/java/com/melvevia/game/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link target/res.zip --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -I target/dependency/android-all-*.jar -o target/res.apk
unzip -p target/dependency/monitor-*.aar classes.jar > target/monitor.jar
unzip -qo -d target/test-classes target/monitor.jar
mvn test "$@"
