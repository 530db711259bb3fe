#!/bin/bash
# Starts the stand-in server for the app's servers (stubs/server/StubServer.java), written for
# this project: in the background, on 127.0.0.1:443 (HTTPS), as root.
# Usage: stubs/server/start.sh [start|stop]
# Runtime files (key and trust stores, hosts file, log, feedback.log, optional adconfig.json
# override) go to target/server.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
RUN=$(cd "$HERE/../.." && pwd)/target/server
PW=stubserver

listening() {
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null
}

if [ "$1" = "stop" ]; then
    if [ -f "$RUN/server.pid" ]; then
        PID=$(cat "$RUN/server.pid")
        kill "$PID" 2>/dev/null || true
        while kill -0 "$PID" 2>/dev/null; do sleep 0.2; done
        rm -f "$RUN/server.pid"
        echo "stopped"
    else
        echo "not running"
    fi
    exit 0
fi

mkdir -p "$RUN"
if [ ! -f "$RUN/keystore.p12" ] || [ ! -f "$RUN/truststore.p12" ]; then
    rm -f "$RUN/keystore.p12" "$RUN/truststore.p12"
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=content-server.example \
        -ext SAN=dns:content-server.example,dns:feedback.example,ip:127.0.0.1 \
        -keystore "$RUN/keystore.p12" -storetype PKCS12 -storepass $PW -keypass $PW
    keytool -exportcert -rfc -alias server -keystore "$RUN/keystore.p12" -storepass $PW -file "$RUN/server.crt"
    keytool -importcert -noprompt -alias server -file "$RUN/server.crt" \
        -keystore "$RUN/truststore.p12" -storetype PKCS12 -storepass $PW
fi
printf '127.0.0.1 localhost content-server.example feedback.example\n' > "$RUN/hosts"

if ! listening; then
    nohup java "$HERE/StubServer.java" "$HERE/data" "$RUN" < /dev/null > "$RUN/server.log" 2>&1 &
    echo $! > "$RUN/server.pid"
    for i in $(seq 1 100); do
        listening && break
        if ! kill -0 "$(cat "$RUN/server.pid")" 2>/dev/null; then
            cat "$RUN/server.log" >&2
            rm -f "$RUN/server.pid"
            exit 1
        fi
        sleep 0.3
    done
    listening || { echo "server did not start, see $RUN/server.log" >&2; exit 1; }
fi
