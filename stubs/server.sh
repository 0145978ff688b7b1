#!/usr/bin/env bash
# Starts/stops the stand-in for the Logis backend (auth + API) and its MQTT broker (stubs/server).
# Usage: bash stubs/server.sh start [HTTP_PORT] [MQTT_PORT] | stop   (STUB_TOKEN_TTL=seconds to shorten tokens)
S="$(cd "$(dirname "$0")" && pwd)/server"; RUN=$S/run; JAR=$S/target/logis-stub-server.jar; PID=$RUN/server.pid
case "$1" in
start)
  [ -f "$JAR" ] || mvn -q -B -f "$S/pom.xml" package || exit 1
  mkdir -p "$RUN"
  if [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; then grep -a '^READY' "$RUN/stdout"; exit 0; fi
  java -jar "$JAR" --http "${2:-8080}" --mqtt "${3:-1883}" --data "$RUN" ${STUB_TOKEN_TTL:+--token-ttl $STUB_TOKEN_TTL} \
    > "$RUN/stdout" 2> "$RUN/stderr" < /dev/null &
  echo $! > "$PID"
  for _ in $(seq 60); do
    grep -a -m1 '^READY' "$RUN/stdout" && exit 0
    kill -0 "$(cat "$PID")" 2>/dev/null || break
    sleep 0.5
  done
  echo "stub server did not start" >&2; cat "$RUN/stderr" >&2; rm -f "$PID"; exit 1;;
stop)
  [ -f "$PID" ] || exit 0
  p=$(cat "$PID"); kill "$p" 2>/dev/null
  for _ in $(seq 50); do kill -0 "$p" 2>/dev/null || break; sleep 0.2; done
  rm -f "$PID"; echo stopped;;
*) echo "usage: bash stubs/server.sh start [HTTP_PORT] [MQTT_PORT] | stop" >&2; exit 2;;
esac
